/*
 * Three-valued toggle: On, Off or Indeterminate.
 */
package app.core;

public enum ToggleState {
    On,
    Off,
    Indeterminate;

    ToggleState() {
    }
}
