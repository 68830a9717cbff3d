// Stand-in for a part of AndroidX Media3.
package datasource;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * A data source that counts the bytes read and remembers the last uri it opened.
 */
public final class DataSourceWrapper implements DataSource {
    public final DataSource dataSource;
    public long bytesRead;
    public Uri lastOpenedUri = Uri.EMPTY;

    public DataSourceWrapper(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.lastOpenedUri = dataSpec.uri;
        long length = this.dataSource.open(dataSpec);
        Uri uri = this.dataSource.getUri();
        // A null uri keeps the requested uri here, while Media3's StatsDataSource fails a not-null
        // check on it.
        if (uri != null) {
            this.lastOpenedUri = uri;
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.dataSource.read(buffer, offset, length);
        if (read != -1) {
            this.bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return this.dataSource.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        return this.dataSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        this.dataSource.close();
    }
}
