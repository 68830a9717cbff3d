/*
 * Sets how hidden system bars behave while the full-screen video plays, on an insets controller
 * the caller supplies.
 */
package insets;

import android.view.WindowInsetsController;

/** Window insets helpers of the full-screen video. */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /** Hidden system bars come back by a swipe and hide again by themselves. */
    public static void setTransientBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
