/*
 * Delegates to IntentLauncher.openUrl, so the same flag and error handling apply.
 */
package links;

import android.content.Context;

/**
 * Opens links in another app.
 */
public abstract class UrlLauncher {
    public static void openUrl(Context context, String url) {
        IntentLauncher.openUrl(context, url);
    }
}
