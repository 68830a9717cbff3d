// Stand-in for a part of AndroidX Media3 (DRM).
package app.media4;

/**
 * Work that a posting callback hands to the playback thread.
 */
public interface DelayedTabTask extends Runnable {
}
