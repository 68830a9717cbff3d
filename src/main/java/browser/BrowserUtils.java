/*
 * Starts ACTION_VIEW intents for addresses, which can be pinned to one package, and forwards the
 * pro-version page request to AppActions.
 */
package browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import actions.AppActions;

/**
 * Opens addresses in other apps.
 */
public final class BrowserUtils {
    private BrowserUtils() {
    }

    /**
     * Opens the address in the given app, or in any app that handles it when packageName is null;
     * false when no such app is installed.
     */
    public static boolean openUrl(Context context, String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (packageName != null) {
            // With a package set, the intent resolves only to that app, so startActivity throws
            // ActivityNotFoundException when the app is not installed.
            intent.setPackage(packageName);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** The store page of the pro version. */
    public static void openProVersionPage(Context context) {
        AppActions.openProVersion(context);
    }
}
