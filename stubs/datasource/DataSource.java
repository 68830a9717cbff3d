// Stand-in for a part of AndroidX Media3.
package datasource;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * A readable source of media bytes.
 */
public interface DataSource {
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    Map getResponseHeaders();

    void close() throws IOException;
}
