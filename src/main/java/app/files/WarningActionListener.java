/*
 * Click handler for ConnectionWarningBanner buttons: action 0 opens the app's SettingsActivity,
 * action 1 opens the system settings, and any other action turns off the lost-connection warning.
 */
package app.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.logging.BrowserUtils;
import valnonix.apps.vd.activity.SettingsActivity;
import settings2.AppSettings;
import app.text.StringUtils;

public final class WarningActionListener implements View.OnClickListener {
    public final int action;
    public final ConnectionWarningBanner owner;

    /**
     * action is read on every click, and owner supplies both the context and dismiss.
     */
    public WarningActionListener(ConnectionWarningBanner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Context context = this.owner.context;
                int requestCode = 0;
                // Started from the banner's context, which DownloadsFragment takes from the error
                // container.
                Intent intent = new Intent(context, SettingsActivity.class);
                if (StringUtils.hasText("")) {
                    intent.putExtra("current_page_url", "");
                }
                context.startActivity(intent);
                return;
            }
            case 1: {
                Context context = this.owner.context;
                try {
                    // A missing settings activity is caught below, so the click never throws
                    // ActivityNotFoundException.
                    context.startActivity(new Intent("android.settings.SETTINGS"));
                    return;
                } catch (ActivityNotFoundException activityNotFoundException) {
                    BrowserUtils.logThrowable(activityNotFoundException);
                    // The failure is logged first and then passed with its message to
                    // com.bumptech.glide.c_2.R.
                    com.bumptech.glide.c_2.R(0, context, activityNotFoundException.getMessage());
                    return;
                }
            }
            default:
                // ConnectionWarningBanner.refresh needs this preference true for its
                // lost-connection branch, so storing false stops that message for good.
                AppSettings.preferences.putBoolean("showDownloadsWithConnectionLostMsg", false);
                this.owner.dismiss();
                return;
        }
    }
}
