// Stand-in for a part of Firebase Crashlytics.
package apps;

import android.content.Context;

/**
 * The application a crash reporter belongs to.
 */
public final class AppInfo {
    public final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public void ensureActive() {
        if (context == null) {
            throw new IllegalStateException("The app has no context");
        }
    }
}
