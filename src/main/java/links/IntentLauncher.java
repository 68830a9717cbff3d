/*
 * Starts other apps to view a URL or to share the app's store listing, and logs rather than throws
 * when no app takes the intent.
 */
package links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging.BrowserUtils;

/**
 * Opens links and shares the app through other apps.
 */
public abstract class IntentLauncher {
    /** Opens the URL in the app that handles it; without one nothing happens. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task to launch into, so the new-task flag is
        // added.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BrowserUtils.logThrowable(e);
        }
    }

    /** Shares the app's store link, tagged with where the share started. */
    public static void share(Context context, String source) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // Only the equals sign is pre-encoded and source is appended as given. For example, "menu"
        // yields utm_source%3Dmenu, so source should already be URL-safe.
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                + "&referrer=utm_source%3D" + source);
        Intent chooser = Intent.createChooser(send, null);
        // The flag goes on the chooser, because the chooser is the intent actually started.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            BrowserUtils.logThrowable(e);
        }
    }
}
