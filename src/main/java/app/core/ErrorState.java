package app.core;

public final class ErrorState extends LoginState {
    public final String message;

    public ErrorState(String str) {
        this.message = str;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return Checks.equal(this.message, ((ErrorState) obj).message);
    }

    @Override 
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override 
    public final String toString() {
        return StringConcatKt.appendClose(new StringBuilder("Error(message="), this.message, ")");
    }
}
