// Stand-in for a part of the Kotlin runtime.
package result;

import java.io.Serializable;

/**
 * The outcome of a call held as one object: the value itself, or a Failure holding the exception.
 */
public final class Result {
    /**
     * Has no equals or hashCode, so failures match only by identity; Kotlin compares their
     * exceptions.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(final Throwable exception) {
            this.exception = exception;
        }

        @Override
        public final String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    public static Throwable exceptionOrNull(final Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
