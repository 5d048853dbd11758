/*
 * Unchecked wrapper for an IOException; the constructor stores it as the superclass cause and in
 * both fields.
 */
package app.core;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {
    public IOException cause;
    public final IOException wrapped;

    public IoRuntimeException(IOException iOException) {
        super(iOException);
        this.wrapped = iOException;
        this.cause = iOException;
    }
}
