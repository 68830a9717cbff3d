// Stand-in for a part of AndroidX Media3.
package http;

/**
 * An HTTP answer whose status is not a success.
 */
public final class InvalidResponseCodeException extends DataSourceException {
    /**
     * Only the status code is kept; Media3 also keeps the headers and the body.
     */
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
        super(2004);
        this.responseCode = responseCode;
    }
}
