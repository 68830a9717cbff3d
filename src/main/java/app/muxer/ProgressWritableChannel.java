/*
 * Write-side counterpart of the read wrappers. Each write is checked for cancellation, performed
 * through the FileOutputStream's channel, and its byte count passed to a ByteCounter that drives
 * the write stage.
 */
package app.muxer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import valnonix.apps.libmuxer.internal.MuxerCancelSignal;

public final class ProgressWritableChannel implements WritableByteChannel {

    public final MuxerContext context;

    public final FileOutputStream stream;

    public final CountingSink counter;

    public ProgressWritableChannel(MuxerContext context, FileOutputStream stream, ByteCounter counter) {
        this.context = context;
        this.stream = stream;
        this.counter = counter;
    }

    @Override
    public final void close() throws IOException {
        // Closing the stream also closes the channel obtained from it, which isOpen then reports
        // as closed.
        stream.close();
    }

    @Override
    public final boolean isOpen() {
        return stream.getChannel().isOpen();
    }

    @Override
    public final int write(ByteBuffer byteBuffer) throws IOException {
        ((MuxerCancelSignal) this.context.cancelSignal).throwIfCancelled();
        int write = this.stream.getChannel().write(byteBuffer);
        if (write > 0) {
            ByteCounter byteCounter = (ByteCounter) this.counter;
            byteCounter.addBytes((long) write);
        }
        return write;
    }
}
