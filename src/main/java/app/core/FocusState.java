/*
 * Enumerates the four focus states used across the code.
 */
package app.core;

public enum FocusState {

  Active,

  ActiveParent,
  
  Captured,

  Inactive
}
