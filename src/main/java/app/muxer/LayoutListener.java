package app.muxer;

/**
 * Receiver of the per-input events of a muxer session.
 */
public interface LayoutListener {
}
