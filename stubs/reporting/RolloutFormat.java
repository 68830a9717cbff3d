// Stand-in for a part of Firebase Crashlytics.
package reporting;

import formats.RolloutFormatHelper;

/**
 * The shared writer of rollout entries.
 */
public final class RolloutFormat {
    public static final RolloutFormatHelper shared = new RolloutFormatHelper();
}
