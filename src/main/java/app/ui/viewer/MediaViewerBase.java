/*
 * Base for media viewers. Subclasses supply the title, subtitle, page count, default position and
 * fullscreen state, while path resolution and scale type have defaults that can be overridden.
 */
package app.ui.viewer;

import app.logging.BrowserUtils;

import android.widget.ImageView;

import config.remote.RemoteConfig;

public abstract class MediaViewerBase extends BrowserUtils {
    public abstract int getDefaultPosition();

    public abstract int getPageCount();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract boolean isFullscreen();

    public PathResolver createPathResolver() {
        return new RemoteConfig(19);
    }

    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
