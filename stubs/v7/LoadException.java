// Stand-in for a part of Google Play services.
package v7;

/**
 * A class from another package that could not be loaded.
 */
public final class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
