// Stand-in for a part of AndroidX Media3.
package wav;

import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.ds0;
import com.google.android.gms.internal.ads.u_2;

import java.io.IOException;

/**
 * The 8-byte header of a RIFF chunk: a big-endian four-character id and a little-endian size.
 */
public final class WavChunkHeader {
    public final int id;
    public final long size;

    public WavChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /** Peeks the header at the input's position into the scratch bytes. */
    public static WavChunkHeader read(d0_2 input, ds0 scratch) throws IOException {
        ((u_2) input).J(scratch.a, 0, 8, false);
        return fromBytes(scratch.a);
    }

    /** Peeks the header at the input's position into the scratch bytes. */
    public static WavChunkHeader read(extractor.StreamInput input, util.ParsableBytes scratch) throws IOException {
        input.peekFully(scratch.data, 0, 8);
        return fromBytes(scratch.data);
    }

    public static WavChunkHeader fromBytes(byte[] bytes) {
        int id = (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
        long size = (bytes[4] & 0xFFL) | (bytes[5] & 0xFFL) << 8 | (bytes[6] & 0xFFL) << 16 | (bytes[7] & 0xFFL) << 24;
        return new WavChunkHeader(id, size);
    }
}
