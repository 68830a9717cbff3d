// Stand-in for a part of AndroidX Media3.
package mediacodec;

import android.media.MediaCodec;

/**
 * The arguments of one queued codec input buffer.
 */
public final class MessageParams {
    public int index;
    public int offset;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
}
