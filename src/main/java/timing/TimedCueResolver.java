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
