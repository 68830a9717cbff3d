// Stand-in for a part of AndroidX Media3.
package codec;

import android.os.Handler;

/**
 * A media codec as the renderer drives it.
 */
public interface CodecAdapter {
    /** Frame-rendered callbacks are delivered as messages to the callback on the handler. */
    void setFrameCallback(Handler.Callback callback, Handler handler);
}
