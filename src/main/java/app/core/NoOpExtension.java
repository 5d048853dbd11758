/*
 * Concrete ExtensionBase subclass that adds no members and inherits everything unchanged.
 */
package app.core;

public final class NoOpExtension extends ExtensionBase {
}
