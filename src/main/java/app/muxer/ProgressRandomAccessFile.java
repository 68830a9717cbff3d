/*
 * Read-only RandomAccessFile that checks for cancellation on every read and passes the number of
 * bytes read to a ByteCounter, so anything parsing the file drives the read-stage progress.
 */
package app.muxer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import valnonix.apps.libmuxer.internal.MuxerCancelSignal;

public final class ProgressRandomAccessFile extends RandomAccessFile{

    public final MuxerContext context;

    public final CountingSink counter;

    /**
     * Opening in mode "r" throws FileNotFoundException when the file cannot be opened for reading.
     */
    public ProgressRandomAccessFile(MuxerContext muxerContext, File file, ByteCounter counter) throws FileNotFoundException {
        super(file, "r");
        this.context = muxerContext;
        this.counter = counter;
    }

    /**
     * Runs after the underlying read, so a cancellation surfaces as an exception only once those
     * bytes are consumed. End of file (-1) and zero-length reads add nothing.
     */
    public final void onRead(int i) {
        MuxerContext muxerContext = this.context;
        ((MuxerCancelSignal) muxerContext.cancelSignal).throwIfCancelled();
        if (i > 0) {
            ByteCounter byteCounter = (ByteCounter) this.counter;
            byteCounter.addBytes((long) i);
        }
    }

    @Override // java.io.RandomAccessFile, java.io.DataInput
    public final int read() throws IOException {
        int read= super.read();
        // A single-byte read counts as one byte, not as the byte's value
        this.onRead(read >= 0 ? 1 : read);
        return read;
    }

    @Override // java.io.RandomAccessFile
    public final int read(byte[] bytes) throws IOException {
        int read = super.read(bytes);
        this.onRead(read);
        return read;
    }

    @Override // java.io.RandomAccessFile
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        int read = super.read(bytes, offset, length);
        this.onRead(read);
        return read;
    }
}
