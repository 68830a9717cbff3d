package exo;

import player.PlayerEventListener;

/**
 * Receives a renderer's decoder and output events.
 */
public interface RendererEventHandler extends PlayerEventListener {
}
