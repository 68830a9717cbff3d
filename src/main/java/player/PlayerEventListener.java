package player;

import exo.DecoderStats;

/**
 * Receives the events an EventDispatcher posts.
 */
public interface PlayerEventListener {
    void onDecoderEvent(DecoderStats stats);
}
