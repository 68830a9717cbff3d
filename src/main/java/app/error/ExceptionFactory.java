/*
 * Builds EpornerException instances from a message and a cause, and keeps an integer kind that is
 * fixed at construction.
 */
package app.error;

import app.presets.BaseHandler;

public final class ExceptionFactory extends BaseHandler {

    public final int kind;

    public ExceptionFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final app.sites.eporner.EpornerException createError(final String message, final Exception cause) {
        // Kind 0 and every other kind produce the same exception type with the given message and
        // cause.
        return switch (kind) {
            case 0 -> new app.sites.eporner.EpornerException(message, cause);
            default -> new app.sites.eporner.EpornerException(message, cause);
        };
    }
}
