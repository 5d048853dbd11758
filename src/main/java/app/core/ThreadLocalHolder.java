/*
 * Defines DEFAULT_INDEX as zero, assigned inside the static initializer.
 */
package app.core;

public abstract class ThreadLocalHolder {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new ThreadLocal<>();
    }
}
