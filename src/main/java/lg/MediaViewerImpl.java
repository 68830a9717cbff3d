/*
 * Marks its units as full screen. The final override keeps subclasses from changing that.
 */
package lg;

/**
 * An ad unit shown full screen (an interstitial), as the interstitial layers take it.
 */
public abstract class MediaViewerImpl extends AdConfig {
    @Override
    public final boolean isFullscreen() {
        return true;
    }
}
