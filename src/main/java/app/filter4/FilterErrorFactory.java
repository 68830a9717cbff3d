/*
 * Error factory in the tab-state hierarchy that wraps a message, with or without a cause, into the
 * same exception type. The stored kind picks a branch, but every branch does the same thing.
 */
package app.filter4;

import app.sites.eporner.EpornerException;

import v4.TabsState;

public final class FilterErrorFactory extends TabsState
{
    public final int kind;

    public FilterErrorFactory(final int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final EpornerException createError(final String s) {
        // All three branches are identical, so any kind, including negative values, yields a new
        // exception carrying s.
        switch (this.kind) {
            case 0: {
                return new EpornerException(s);
            }
            case 1: {
                return new EpornerException(s);
            }
            default: {
                return new EpornerException(s);
            }
        }
    }

    @Override
    public final EpornerException createErrorWithCause(final String s, final Exception ex) {
        // As in createError, every kind gives the same result, here with ex attached as the cause.
        switch (this.kind) {
            case 0: {
                return new EpornerException(s, ex);
            }
            case 1: {
                return new EpornerException(s, ex);
            }
            default: {
                return new EpornerException(s, ex);
            }
        }
    }
}
