/*
 * Starts a view intent for any URI in a new task; when no installed app can handle it, the failure
 * is logged instead of crashing.
 */
package adsutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging.BrowserUtils;

/** Opens ad-related pages in another app. */
public final class AdUtils {
    public static void openUri(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            BrowserUtils.logThrowable(e);
        }
    }
}
