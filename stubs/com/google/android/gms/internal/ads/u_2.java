// Stand-in for the default extractor input of the Google Mobile Ads SDK's player under the obfuscated name the code uses: reads a stream with peeking;
// J(...) peeks bytes ahead of the read position, d(n) skips n bytes (the peeked ones first, then the stream) and resets the peek.
package com.google.android.gms.internal.ads;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class u_2 implements d0_2 {
    final InputStream in;
    byte[] peekBuffer = new byte[64];
    int peekLength;
    int peekPosition;
    public long position;

    public u_2(InputStream in) {
        this.in = in;
    }

    public final boolean J(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int end = peekPosition + length;
        if (end > peekBuffer.length) {
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(end, peekBuffer.length * 2));
        }
        // This stub keeps reading whether or not the thread has been interrupted. ExoPlayer's
        // DefaultExtractorInput throws InterruptedIOException when the loading thread is
        // interrupted.
        while (peekLength < end) {
            int read = in.read(peekBuffer, peekLength, end - peekLength);
            if (read < 0) {
                if (allowEndOfInput && peekLength == peekPosition) {
                    return false;
                }
                throw new EOFException();
            }
            peekLength += read;
        }
        System.arraycopy(peekBuffer, peekPosition, target, offset, length);
        peekPosition = end;
        return true;
    }

    public final void d(int length) throws IOException {
        int fromPeek = Math.min(length, peekLength);
        System.arraycopy(peekBuffer, fromPeek, peekBuffer, 0, peekLength - fromPeek);
        peekLength -= fromPeek;
        peekPosition = 0;
        int remaining = length - fromPeek;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        position += length;
    }
}
