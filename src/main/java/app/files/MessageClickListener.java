/*
 * Click handler for the mode 0 warning banner: action 0 opens battery optimisation settings, and
 * any other action turns the hint off and dismisses the banner.
 */
package app.files;

import android.content.Context;
import android.os.Build;
import android.view.View;

import power.PowerSettings;
import settings2.AppSettings;

public final class MessageClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadWarningBanner owner;

    public MessageClickListener(DownloadWarningBanner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Below API 23 the click does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    // The cast holds only for a banner built with the FrameLayout constructor.
                    PowerSettings.openBatteryOptimizationSettings((Context) this.owner.context);
                }
                return;
            default:
                // Storing false makes the banner's mode 0 refresh hide the hint from then on.
                AppSettings.preferences.putBoolean("showPowerSavingOnMsg", false);
                this.owner.dismiss();
                return;
        }
    }
}
