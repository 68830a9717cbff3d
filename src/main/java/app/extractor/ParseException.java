/*
 * Unchecked exception that carries a ParseFailure up to whichever handler catches it.
 */
package app.extractor;

import androidx.annotation.NonNull;

public final class ParseException extends RuntimeException {
    @NonNull
    public final ParseFailure error;

    public ParseException(@NonNull ParseFailure error) {
        this.error = error;
    }
}
