// Stand-in for a part of AndroidX Media3.
package datasource;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP answer with a status that is not a success, with its headers.
 */
public final class HttpResponseException extends IOException {
    public final int responseCode;
    public final Map headerFields;

    public HttpResponseException(int responseCode, Map headerFields) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
        this.headerFields = headerFields;
    }
}
