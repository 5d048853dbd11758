package app.core;

/**
 * IllegalStateException that reports the given string as its message.
 */
public final class StateMessageException extends IllegalStateException
{

    /**
     * The superclass is built without a message; getMessage returns this field instead.
     */
    public final String message;

    public StateMessageException(String message)
    {
        this.message = message;
    }

    @Override
    public final String getMessage()
    {
        return message;
    }
}
