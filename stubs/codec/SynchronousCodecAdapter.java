// Stand-in for a part of AndroidX Media3.
package codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

/**
 * A started codec used from one thread; rendered frames are reported to the frame callback as
 * message 0 with the presentation time split over arg1 (high bits) and arg2 (low bits).
 */
public final class SynchronousCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public SynchronousCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void setFrameCallback(Handler.Callback callback, Handler handler) {
        this.codec.setOnFrameRenderedListener((codec, presentationTimeUs, nanoTime) -> {
            Message message = Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs);
            handler.sendMessage(message);
        }, handler);
    }
}
