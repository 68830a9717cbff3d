// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses: reads the concatenation of an optional first file
// (an init segment) and a second file, at random positions.
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.RandomAccessFile;

import media.MuxerInput;
import pair.LocaleParts;

public final class s3_2 {
    public long a;
    public long b;
    public Object c;
    public Object A;

    public s3_2(LocaleParts pair) throws IOException {
        this(pair.first == null ? null : new RandomAccessFile(((MuxerInput) pair.first).path, "r"),
                new RandomAccessFile(((MuxerInput) pair.second).path, "r"));
    }

    public s3_2(RandomAccessFile first, RandomAccessFile second) throws IOException {
        this.c = first;
        this.A = second;
        this.a = first == null ? 0 : first.length();
        this.b = second.length();
    }

    // Reads up to len bytes at position of the joined files; -1 at the end.
    public final int c(long position, byte[] buf, int off, int len) throws IOException {
        if (position >= a + b) {
            return -1;
        }
        int total = 0;
        while (len > 0 && position < a + b) {
            RandomAccessFile file = position < a ? (RandomAccessFile) c : (RandomAccessFile) A;
            long filePos = position < a ? position : position - a;
            long left = (position < a ? a : a + b) - position;
            file.seek(filePos);
            int n = file.read(buf, off, (int) Math.min(len, left));
            if (n <= 0) {
                break;
            }
            total += n;
            off += n;
            len -= n;
            position += n;
        }
        return total == 0 ? -1 : total;
    }

    public final void b() throws IOException {
        if (c != null) {
            ((RandomAccessFile) c).close();
        }
        ((RandomAccessFile) A).close();
    }
}
