// Stand-in for a part of AndroidX Media3.
package player;

import exo.DecoderStats;

/**
 * Receives the events an EventDispatcher posts.
 */
public interface PlayerEventListener {
    void onDecoderEvent(DecoderStats stats);
}
