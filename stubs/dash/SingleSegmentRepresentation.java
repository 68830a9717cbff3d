// Stand-in for a part of AndroidX Media3 (DASH).
package dash;

import android.net.Uri;

/**
 * A representation that is one media file.
 */
public final class SingleSegmentRepresentation extends Representation {
    public Uri uri;
}
