/*
 * Adapts a positioned reader to ReadableByteChannel by keeping its own read position and moving it
 * forward together with the buffer after each read.
 */
package app.muxer;

import com.google.android.gms.internal.ads.s3_2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

public final class RandomAccessChannel implements ReadableByteChannel {
    public s3_2 source;
    public long position;

    @Override
    public final void close() throws IOException {
        this.source.b();
    }

    @Override
    public final boolean isOpen() {
        s3_2 source = this.source;
        RandomAccessFile file = (RandomAccessFile) source.c;
        return (file != null ? file.getChannel() : ((RandomAccessFile) source.A).getChannel()).isOpen();
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        // Reads into the buffer's backing array, so only heap buffers work. A 10-byte read moves
        // both position and the buffer position by 10, while a result of 0 or less leaves both
        // unchanged.
        int read = this.source.c(this.position, byteBuffer.array(), byteBuffer.position(), byteBuffer.remaining());
        if (read > 0) {
            this.position += (long) read;
            ((Buffer) byteBuffer).position(byteBuffer.position() + read);
        }
        return read;
    }
}
