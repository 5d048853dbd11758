/*
 * Untyped single-method function that maps one object to another.
 */
package app.core;

public interface Transformer {
    Object apply(Object obj);
}
