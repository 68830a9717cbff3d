/*
 * Click listener for every button of the new-app dialog: the positive one opens the store's
 * new-app address through IntentLauncher, then any button closes the dialog.
 */
package ad;

import android.content.DialogInterface;

import app.main.StartupHelper;
import links.IntentLauncher;
import newapp.NewAppStore;

/**
 * Buttons of the new-app dialog (kind 2): yes opens the new app's page, no only closes.
 */
public final class DialogActions implements DialogInterface.OnClickListener {
    public final StartupHelper helper;
    public final int kind;
    public final NewAppStore store;

    public DialogActions(StartupHelper helper, int kind, NewAppStore store) {
        this.helper = helper;
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String url = this.store.getNewAppUrl();
            // An empty address skips the launch, but the dialog still closes below.
            if (!url.isEmpty()) {
                IntentLauncher.openUrl(this.helper.hostActivity.getHostContext(), url);
            }
        }
        // Dismissing after every button, negative and neutral included, keeps the dialog from
        // staying open after a choice.
        dialog.dismiss();
    }
}
