// Stand-in for a part of AndroidX Media3.
package exo;

import player.PlayerEventListener;

/**
 * Receives a renderer's decoder and output events.
 */
public interface RendererEventHandler extends PlayerEventListener {
}
