// Stand-in for a part of AndroidX Media3.
package mediacodec;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues input buffers to a codec from its own thread; the first error is kept for the caller.
 */
public final class BufferEnqueuer {
    public static final ArrayDeque paramsPool = new ArrayDeque();
    public static final Object codecLock = new Object();
    public final MediaCodec codec;
    public final AtomicReference pendingError = new AtomicReference();
    public final ConditionVariable condition = new ConditionVariable();

    public BufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    /** Gives used params back to the shared pool. */
    public static void recycle(MessageParams params) {
        synchronized (paramsPool) {
            paramsPool.add(params);
        }
    }
}
