/*
 * Sends the user to the system list of battery optimization exemptions; if no activity handles
 * that action, the failure is logged and the call returns normally.
 */
package power;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.logging.BrowserUtils;

/** Opens the system's battery optimization settings. */
public abstract class PowerSettings {
    public static void openBatteryOptimizationSettings(Context context) {
        try {
            context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            BrowserUtils.logThrowable(e);
        }
    }
}
