/*
 * Stores the arity given at construction. The error factories build plain Exceptions, with or
 * without a cause, and subclasses may override them.
 */
package v4;

/**
 * Base of the small function objects that are built with their argument count.
 */
public abstract class TabsState {
    public final int arity;

    public TabsState(int arity) {
        this.arity = arity;
    }

    public Exception createError(String message) {
        return new Exception(message);
    }

    public Exception createErrorWithCause(String message, Exception cause) {
        return new Exception(message, cause);
    }
}
