/*
 * Decides whether the go-pro dialog may show, from a fixed prompt condition and that condition's
 * stored preferences; shouldShowGoProDialog only reads and records nothing.
 */
package app.promo;

import app.dialog.RatePromptCondition;
import app.download.util.DownloadUtils;
import app.logging.BrowserUtils;

import java.util.concurrent.TimeUnit;

public abstract class GoProDialogPolicy {
    public static final RatePromptCondition goProDialogConfig;

    static {
        RatePromptCondition config = new RatePromptCondition("GoProDialog");
        config.minPositiveActions = 3;
        config.firstShowDelayDays = 30;
        config.repeatIntervalDays = 30;
        goProDialogConfig = config;
    }

    public static boolean shouldShowGoProDialog() {
        boolean isValnonixProApkInstalled;
        try {
            // getApplicationInfo throws when the pro package is absent, so reaching the next line
            // means it is installed; any exception counts as absent.
            BrowserUtils.application.getPackageManager().getApplicationInfo("valnonix.apps.vd.pro", 0);
            isValnonixProApkInstalled = true;
        } catch (Exception ignored) {
            isValnonixProApkInstalled = false;
        }
        if (!isValnonixProApkInstalled) {
            // All must hold: no opt-out, at least 3 positive actions, and 30 days since install if
            // never shown or 30 days since the last showing. Example: 4 actions, last shown 31
            // days ago, gives true; 2 actions never does.
            RatePromptCondition config = goProDialogConfig;
            // Never shown before: wait after install; shown before: wait after the last showing
            if (!config.getPreferences().getBoolean("NEVER_SHOW_KEY", false)
                    && config.getPreferences().getInt("POSITIVE_ACTION_COUNT_KEY", 0) >= config.minPositiveActions
                    && (!config.getPreferences().contains("LAST_SHOWN_TIME_KEY")
                    && System.currentTimeMillis() - DownloadUtils.getFirstInstallTime() >= TimeUnit.DAYS.toMillis(config.firstShowDelayDays)
                    || config.getPreferences().contains("LAST_SHOWN_TIME_KEY")
                    && System.currentTimeMillis() - config.getPreferences().getLong("LAST_SHOWN_TIME_KEY", 0L) >= TimeUnit.DAYS.toMillis(config.repeatIntervalDays))) {
                return true;
            }
        }
        return false;
    }
}
