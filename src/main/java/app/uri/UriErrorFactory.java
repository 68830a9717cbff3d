/*
 * Error factory in the color-attribute hierarchy that builds the same exception type from a
 * message, or a message plus cause. kind is stored, but both branches of each method do the same
 * thing.
 */
package app.uri;

import app.player4.ColorAttributes;
import app.sites.eporner.EpornerException;

public final class UriErrorFactory extends ColorAttributes
{
    public final int kind;
    
    public UriErrorFactory(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final EpornerException createError(final String s) {
        // Any kind, including values other than 0, produces an identical new exception carrying s.
        switch (this.kind) {
            case 0: {
                return new EpornerException(s);
            }
            default: {
                return new EpornerException(s);
            }
        }
    }
    
    @Override
    public final EpornerException createErrorWithCause(final String s, final Exception ex) {
        // Every kind gives the same result, with ex attached as the cause.
        switch (this.kind) {
            case 0: {
                return new EpornerException(s, ex);
            }
            default: {
                return new EpornerException(s, ex);
            }
        }
    }
}
