/*
 * Dialog button listener that opens the system list of battery-optimisation settings, where the
 * user can exempt apps.
 */
package actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * A dialog button that opens a system screen, chosen by kind: 4 is the battery-optimisation
 * settings.
 */
public final class ContextActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;

    public ContextActionListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This action opens the whole list rather than a prompt for one app, so no package URI is
        // attached.
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // NEW_TASK lets the stored context be a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
