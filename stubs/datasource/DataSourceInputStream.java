// Stand-in for a part of AndroidX Media3.
package datasource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a data spec from a data source as a stream; the source is opened on the first read.
 */
public final class DataSourceInputStream extends InputStream {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public boolean opened;
    public boolean closed;
    private final byte[] single = new byte[1];

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
    }

    private void openIfNeeded() throws IOException {
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
    }

    @Override
    public int read() throws IOException {
        int read = read(this.single, 0, 1);
        return read == -1 ? -1 : this.single[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.closed) {
            // A read after close throws IOException here, while Media3 fails a state check with
            // IllegalStateException.
            throw new IOException("closed");
        }
        openIfNeeded();
        return this.dataSource.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }
}
