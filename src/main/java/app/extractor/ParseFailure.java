/*
 * Value object pairing an ErrorCode with an HTTP response code, as passed to ParseListener.onError
 * and wrapped by ParseException.
 */
package app.extractor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ParseFailure {
    @NonNull
    public final ErrorCode errorCode;
    public final int httpResponseCode;

    public ParseFailure(@NonNull ErrorCode errorCode, int httpResponseCode) {
        this.errorCode = errorCode;
        this.httpResponseCode = httpResponseCode;
    }

    /**
     * Two failures are equal only when both the code and the HTTP status match, and hashCode mixes
     * the same two fields.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ParseFailure that = (ParseFailure) obj;
        return httpResponseCode == that.httpResponseCode && errorCode == that.errorCode;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{errorCode, httpResponseCode});
    }

    @NonNull
    @Override
    public final String toString() {
        return "{ errorCode=" + errorCode + ", httpResponseCode=" + httpResponseCode + " }";
    }
}
