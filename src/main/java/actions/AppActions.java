/*
 * Static helpers that start activities for web or store pages, the pro listing, the tutorial
 * screen and a share chooser. Every intent carries FLAG_ACTIVITY_NEW_TASK, so callers may pass a
 * non-activity context such as the application.
 */
package actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import valnonix.apps.vd.activity.TutorialActivity;

/**
 * The app-level actions of the menus: store pages, the pro version, the tutorial and sharing the
 * app.
 */
public final class AppActions {
    /**
     * Store deep link of the pro edition; openProVersion hands it to openUrl.
     */
    public static final String PRO_VERSION_URL = "market://details?id=valnonix.apps.vd.pro";

    /** Nothing is prepared ahead; the actions build their intents when used. */
    public static void init() {
    }

    /** Opens the address in the app that handles it; does nothing when no app can. */
    public static void openUrl(Context context, String url) {
        // Uri.parse accepts any string, so whether an installed app handles the address decides
        // the outcome.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device with no handler for the address throws ActivityNotFoundException, which is
        // caught here rather than crashing the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            app.stream.StreamResolver.buildUrl("a");
        }
    }

    public static void openProVersion(Context context) {
        openUrl(context, PRO_VERSION_URL);
    }

    public static void openTutorial(Context context) {
        // The tutorial is started by explicit class, and no ActivityNotFoundException is caught on
        // this path.
        Intent intent = new Intent(context, TutorialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shares the app's store page; the source names the button that asked. */
    public static void shareApp(Context context, String source) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The link is built from the running package name with the source as a utm_source
        // parameter, so a source of "menu" makes the text end in &utm_source=menu.
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                + "&utm_source=" + source);
        // A null title lets the system chooser show its default heading.
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
