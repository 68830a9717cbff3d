// Stand-in for a part of AndroidX Media3 (DASH).
package dash;

import java.util.ArrayList;
import java.util.List;

import app.media.track.Format;

/**
 * One encoding of an adaptation set: its format, base urls, init section and time offset.
 */
public abstract class Representation {
    public Format format;
    public final List<BaseUrl> baseUrls = new ArrayList<>();
    public RangedUri initializationUri;
    public long presentationTimeOffsetUs;

    /** A base url of the representation. */
    public static final class BaseUrl {
        public final String url;

        public BaseUrl(String url) {
            this.url = url;
        }
    }
}
