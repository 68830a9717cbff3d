// Stand-in for a part of Firebase Remote Config.
package errors;

/**
 * A remote config failure with its code.
 */
public final class ConfigException extends Exception {
    public final int code;

    public ConfigException(final int code, final String message, final Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
