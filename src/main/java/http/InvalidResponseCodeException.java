package http;

/**
 * An HTTP answer whose status is not a success.
 */
public final class InvalidResponseCodeException extends DataSourceException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
        super(2004);
        this.responseCode = responseCode;
    }
}
