package app.media4;

/**
 * Work that a posting callback hands to the playback thread.
 */
public interface DelayedTabTask extends Runnable {
}
