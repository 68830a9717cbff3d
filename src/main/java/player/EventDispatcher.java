/*
 * Posts renderer events to an optional handler. Decoder stats go out as an EventRunnable with code
 * 1, and output changes go out as a DelegatingRunnable with code 13.
 */
package player;

import android.os.Handler;

import app.executor.DelegatingRunnable;

import exo.DecoderStats;
import exo.RendererEventHandler;

import media.OutputInfo;

public final class EventDispatcher {

    public final Handler handler;
    public final PlayerEventListener listener;

    /**
     * The listener is accepted as a RendererEventHandler and stored as a PlayerEventListener.
     */
    public EventDispatcher(Handler handler, RendererEventHandler listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public final void dispatchEvent(final DecoderStats playerEvent) {
        // Taking the lock publishes the counters written under it.
        synchronized (playerEvent) {}
        // With a null handler the event is dropped silently; nothing is delivered on the calling
        // thread.
        if (handler != null) {
            handler.post(new EventRunnable(this, playerEvent, 1));
        }
    }

    public final void dispatchOutputChanged(OutputInfo audioOutput) {
        if (handler != null) {
            handler.post(new DelegatingRunnable(this, 13, audioOutput));
        }
    }
}
