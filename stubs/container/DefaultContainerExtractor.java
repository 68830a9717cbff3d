// Stand-in for a part of AndroidX Media3.
package container;

import java.util.ArrayList;

import app.muxer.TrackFactory;
import parse.Extractor;

/**
 * The extractor of MP4 and similar containers; flag 4 enables sample timing from the container.
 */
public final class DefaultContainerExtractor implements Extractor {
    public final int flags;
    public final Object timestampAdjuster;
    public final ArrayList closedCaptionFormats;
    public final TrackFactory trackFactory;

    public DefaultContainerExtractor(final int flags, final Object timestampAdjuster, final ArrayList closedCaptionFormats, final TrackFactory trackFactory) {
        this.flags = flags;
        this.timestampAdjuster = timestampAdjuster;
        this.closedCaptionFormats = closedCaptionFormats;
        this.trackFactory = trackFactory;
    }

    @Override
    public final String getFormat() {
        return "mp4";
    }
}
