/*
 * Opens the pro app's store listing through an ACTION_VIEW intent whose campaign source is the
 * calling app's own package name.
 */
package promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the pro app.
 */
public final class ProLauncher {
    private ProLauncher() {
    }

    public static void openPro(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(
                "https://play.google.com/store/apps/details?id=valnonix.apps.vd.pro&utm_source=%s&utm_campaign=in_house", context.getPackageName())));
        // NEW_TASK lets this start from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
