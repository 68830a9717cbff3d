package controller;

/**
 * A PlaybackController as the browser screen creates it: the download button's controller or the
 * full-screen video controller (FullscreenHelper), set up field by field.
 */
public final class ViewController extends fullscreen.FullscreenHelper {
}
