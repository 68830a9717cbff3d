package uiutil;

import android.app.Activity;
import android.os.Looper;

import app.video.sites.VideoSiteType;

/**
 * Looper, activity and site helpers of the dialogs and tabs.
 */
public abstract class ColorAttributes {
    public static Looper mainLooper() {
        return Looper.getMainLooper();
    }

    /** True while the activity can still show UI. */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static VideoSiteType siteTypeOf(String url) {
        return app.player4.ColorAttributes.detectSiteType(url);
    }
}
