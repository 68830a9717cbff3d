/*
 * Gives ad units shared defaults: one page, not full screen, and no native layout unless a
 * subclass provides one.
 */
package lg;

import app.ui.viewer.MediaViewerBase;
import app.ui.viewer.TextFormatter;

/**
 * One ad unit: its id, the native layout it renders into and how, and whether its requests ask for
 * non-personalised ads. Each unit names its id under one of getTitle and getSubtitle; the other
 * answers the same.
 */
public abstract class AdConfig extends MediaViewerBase {
    /** 0 for the start page's big banner; video ads start muted for any other kind. */
    public int kind;

    /** True when requests must carry the non-personalised-ads extra. */
    public abstract boolean isAvailable();

    @Override
    public String getTitle() {
        // A subclass must override at least one of this pair, since each default calls the other.
        return getSubtitle();
    }

    @Override
    public String getSubtitle() {
        return getTitle();
    }

    /** Units that render no native ad (interstitials) have no layout. */
    @Override
    public int getDefaultPosition() {
        throw new UnsupportedOperationException("No native layout for " + getSubtitle());
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    public final TextFormatter getCallToActionFormatter() {
        // createPathResolver runs once, when this method is called. That one resolver's
        // resolvePath then serves every later formatting call.
        return createPathResolver()::resolvePath;
    }
}
