/*
 * Channel wrapper that checks for cancellation and then forwards each read to a
 * RandomAccessChannel, passing positive byte counts to a ByteCounter.
 */
package app.muxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import valnonix.apps.libmuxer.internal.MuxerCancelSignal;

public final class ProgressReadableChannel implements ReadableByteChannel {

    public final MuxerContext context;

    public final ReadableByteChannel channel;

    public final CountingSink counter;

    public ProgressReadableChannel(MuxerContext muxerContext, RandomAccessChannel channel, ByteCounter counter) {
        this.context = muxerContext;
        this.channel = channel;
        this.counter = counter;
    }

    @Override
    public final void close() throws IOException {
        this.channel.close();
    }

    @Override
    public final boolean isOpen() {
        return this.channel.isOpen();
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        ((MuxerCancelSignal) this.context.cancelSignal).throwIfCancelled();
        // The cancellation check comes before the read, so a cancelled job stops before consuming
        // more data. A result of 0, or -1 at end of stream, adds nothing to progress.
        int read = this.channel.read(byteBuffer);
        if (read > 0) {
            ByteCounter byteCounter = (ByteCounter) this.counter;
            byteCounter.addBytes((long) read);
        }
        return read;
    }
}
