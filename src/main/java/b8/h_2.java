/*
 * Logs a screen view for the screen name held in b. run casts b to String and does nothing when it
 * is null. Otherwise it sends a screen_view event carrying that name and then sets the name as the
 * tracker's current screen.
 */
package b8;

import android.os.Bundle;

import app.analytics.Analytics;

/**
 * Reusable task, by kind: 0 logs a screen view of the screen named in b (AnalyticsHelper
 * debounces it, so only the last of quick successive screens is logged).
 */
public final class h_2 implements Runnable {
    public final int a;
    public Object b;

    public h_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void run() {
        String screen = (String) this.b;
        if (screen == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        Analytics.logEvent(params, "screen_view");
        Analytics.eventTracker.setScreenName(screen);
    }
}
