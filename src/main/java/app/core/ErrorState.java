/*
 * A login state that carries an error message. Two error states are equal when their messages are
 * equal.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends LoginState {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((ErrorState) obj).message);
    }

    @Override 
    public final int hashCode() {
        // This calls hashCode on the message directly.
        return this.message.hashCode();
    }

    @Override 
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
