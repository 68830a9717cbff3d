/*
 * Starts SettingsActivity with an explicit intent from the given context.
 */
package chips;

import android.content.Context;
import android.content.Intent;

import valnonix.apps.vd.activity.SettingsActivity;

/**
 * Actions of the notice chips.
 */
public abstract class ChipHelper {
    /** Opens the app's settings. */
    public static void showSettings(Context context) {
        // Expects an Activity context, because the intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
