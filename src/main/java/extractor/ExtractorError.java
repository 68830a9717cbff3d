/*
 * Value object pairing an ErrorCode with an HTTP status code; equality, hashing and the text form
 * all use both fields. of() builds errors that carry no HTTP response.
 */
package extractor;

import java.util.Arrays;

public final class ExtractorError {
    public final ErrorCode errorCode;
    public final int httpResponseCode;

    public ExtractorError(ErrorCode errorCode, int httpResponseCode) {
        this.errorCode = errorCode;
        this.httpResponseCode = httpResponseCode;
    }


    public static ExtractorError of(ErrorCode errorCode) {
        // -1 marks "no HTTP status", so two of() errors with the same code compare equal and hash
        // alike.
        return new ExtractorError(errorCode, -1);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExtractorError that = (ExtractorError) o;
        return httpResponseCode == that.httpResponseCode &&
                errorCode == that.errorCode;
    }

    @Override
    public int hashCode() {

        return Arrays.hashCode(
                new Object[]{
                        errorCode,
                        httpResponseCode
                }
        );

    }


    @Override
    public String toString() {
        return "{" + " errorCode=" + errorCode + ", httpResponseCode=" + httpResponseCode + " }";
    }



}
