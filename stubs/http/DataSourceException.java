// Stand-in for a part of AndroidX Media3.
package http;

import java.io.IOException;

/**
 * A failure of a data source, with its reason code (2008 is a position out of range).
 */
public class DataSourceException extends IOException {
    public final int reason;

    public DataSourceException(int reason) {
        this.reason = reason;
    }
}
