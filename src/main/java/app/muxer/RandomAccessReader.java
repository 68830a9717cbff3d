/*
 * Reads a block of the given length at the given offset from its source into a new array, and
 * returns that array wrapped as a ByteBuffer.
 */
package app.muxer;

import com.google.android.gms.internal.ads.s3_2;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class RandomAccessReader implements Closeable {

    public s3_2 source;

    public final ByteBuffer readBuffer(long offset, long length) throws IOException {
        int size = com.bumptech.glide.c_2.v(length);
        byte[] bytes = new byte[size];
        this.source.c(offset, bytes, 0, size);
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final void close() throws IOException {
        this.source.b();
    }
}
