package player;

import exo.DecoderStats;
import media.OutputInfo;

/**
 * Receives the events an EventDispatcher posts.
 */
public interface PlayerEventListener {
    void onDecoderEvent(DecoderStats stats);

    void onOutputChanged(OutputInfo output);
}
