// Stand-in for a part of AndroidX Media3.
package player;

import exo.DecoderStats;

/**
 * Kind 1: hands the decoder counters to the dispatcher's listener on the handler's thread.
 */
public final class EventRunnable implements Runnable {
    public final EventDispatcher dispatcher;
    public final DecoderStats stats;
    public final int kind;

    public EventRunnable(EventDispatcher dispatcher, DecoderStats stats, int kind) {
        this.dispatcher = dispatcher;
        this.stats = stats;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.dispatcher.listener.onDecoderEvent(this.stats);
    }
}
