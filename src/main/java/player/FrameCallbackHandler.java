/*
 * Receives codec frame callbacks on its own handler and applies them to the owning VideoRenderer.
 * The codec posts what-0 messages whose 64-bit timestamp is split across arg1 and arg2.
 * handleMessage rebuilds the timestamp and passes it to onFrameCallback. That method updates the
 * renderer only while this handler is still the renderer's current one, and it stores renderer
 * errors instead of throwing them.
 */
package player;

import android.os.Handler;
import android.os.Message;

import codec.CodecAdapter;

import exo.RendererException;

import util.Util;

/** Forwards codec frame callbacks to the video renderer. */
public final class FrameCallbackHandler implements Handler.Callback {

    public final VideoRenderer renderer;

    public final Handler handler;

    public FrameCallbackHandler(final VideoRenderer renderer, final CodecAdapter choreographer) {
        this.renderer = renderer;

        // The handler is created with this object as its callback before registration, so frame
        // messages sent through it reach handleMessage.
        this.handler = Util.createHandler(this);
        choreographer.setFrameCallback(this, handler);
    }

    @Override
    public boolean handleMessage(final Message message) {
        if (message.what == 0) {
            // arg1 and arg2 carry the high and low halves of the timestamp.
            long timestampNs = (message.arg1 & 0xFFFFFFFFL) << 32 | 0xFFFFFFFFL & message.arg2;
            onFrameCallback(timestampNs);

            return true;
        }

        // Other what codes return false, leaving them to the handler's normal dispatch.
        return false;
    }

    public final void onFrameCallback(long cycleTimeNs) {
        final VideoRenderer owner = this.renderer;

        // A stale handler, because the renderer has since installed another, or a released codec
        // makes the callback a no-op.
        if (this != owner.frameCallbackHandler || owner.codec == null) {
            return;
        }
        if (cycleTimeNs == Long.MAX_VALUE) {
            // End-of-stream marker.
            owner.pendingOutputEndOfStream = true;

        } else {
            try {
                // The format is updated and size listeners notified before the rendered count and
                // the first-frame notification, and the buffer is marked processed last.
                owner.updateOutputFormat(cycleTimeNs);
                owner.notifyVideoSize(owner.decodedVideoSize);
                owner.decoderStats.renderedOutputBufferCount++;
                owner.notifyRenderedFirstFrame();
                owner.onProcessedOutputBuffer(cycleTimeNs);

            } catch (RendererException error) {
                // The error is kept on the renderer rather than escaping the handler callback.
                owner.pendingPlaybackError = error;
            }
        }
    }
}
