/*
 * Handles a click in the mobile-data prompt. Mode 0 does nothing. Any other mode stores ANY as
 * downloadInterface, sends DownloadService an intent announcing the new setting, and logs a
 * conversion.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.Analytics;
import app.download4.DownloadIntentFactory;
import app.service.ServiceStarter;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

import settings2.AppSettings;

public final class DownloadSettingsClickListener implements DialogInterface.OnClickListener {

    public int mode;

    public DownloadSettingsClickListener(int i) {
        this.mode = i;
    }

    /**
     * The no-argument form uses mode 1, which takes the active branch.
     */
    public DownloadSettingsClickListener() {
        this(1);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                return;
            default:
                AppSettings.preferences.putString("downloadInterface", "ANY");
                ServiceStarter starter = new DownloadIntentFactory();
                // The setting is written before the intent is sent, so the service sees the stored
                // value by the time the intent arrives.
                starter.startServiceSafely(new Intent("DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND", null, starter.application, DownloadService.class));
                Analytics.logParam("impression_conversion", "mobile_data_usage_popup");
                return;
        }
    }
}
