package app.core;

/**
 * Supplies a value on demand.
 */
public interface ValueSupplier
{
    /**
     * Takes no arguments, so any context comes from the implementing object.
     */
    Object get();
}
