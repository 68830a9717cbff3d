/*
 * Callback contract for switching fullscreen on or off and setting an integer orientation.
 */
package ads.overlay;

public interface OverlayListener {

    void setFullscreen(boolean state);

    void setOrientation(int orientation);
}
