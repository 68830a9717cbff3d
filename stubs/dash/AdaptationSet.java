// Stand-in for a part of AndroidX Media3 (DASH).
package dash;

import java.util.ArrayList;
import java.util.List;

/**
 * The representations of one content type (1 audio, 2 video, 3 text).
 */
public final class AdaptationSet {
    public int type;
    public final List<Representation> representations = new ArrayList<>();
}
