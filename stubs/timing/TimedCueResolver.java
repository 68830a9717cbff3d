// Stand-in for a part of AndroidX Media3.
package timing;

import collect.RenameListener;

/**
 * The default resolution of overlapping cues.
 */
public final class TimedCueResolver {
    public static final RenameListener DEFAULT = new RenameListener() {
    };

    private TimedCueResolver() {
    }
}
