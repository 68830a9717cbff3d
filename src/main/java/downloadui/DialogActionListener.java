/*
 * Handles a button click by switching on an integer action code, reading everything it needs from
 * a DownloadTask whose source, target and extra slots hold a context, a rate-prompt condition and
 * a dialog. Every branch ends by cancelling the dialog held in owner.extra.
 */
package downloadui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.dialog.RatePromptCondition;

import app.download.util.DownloadUtils;

import promo.ProLauncher;

import sheets.CancelableDialog;

public final class DialogActionListener
                               implements View.OnClickListener {

    public int action;

    public final DownloadTask owner;



    public DialogActionListener(DownloadTask owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // Any action other than 1 or 2 falls back to 0; the last argument is not used.
    public DialogActionListener(DownloadTask owner, int action, int unused) {
        this(owner, (action == 1 ? 1 : (action == 2 ? 2 : 0)));
    }

    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
                ((CancelableDialog) owner.extra).cancel();
                break;
            case 1:
                SharedPreferences prefs = ((RatePromptCondition) owner.target)
                                                  .getPreferences();
                // Uses the preferences supplied by the RatePromptCondition in owner.target; apply
                // writes the flag in the background instead of blocking the click.
                prefs.edit().putBoolean("NEVER_SHOW_KEY", true).apply();
                ((CancelableDialog) owner.extra).cancel();
                break;
            // Every action other than 0 and 1 lands here, for example 2, and it needs owner.source
            // to be a Context.
            default:
                Context context = (Context) owner.source;
                ProLauncher.openPro(context);

                DownloadUtils.logAdClick("in_house_sheet_dialog",
                        "video_downloader_pro"
                );

                ((CancelableDialog) owner.extra).cancel();
        }
    }
}
