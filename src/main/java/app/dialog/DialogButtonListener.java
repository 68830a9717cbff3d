/*
 * Handles the share prompt's buttons, each closing the dialog. Action 0 only closes it, 1 first
 * stores the never-show flag, and any other value launches a share and logs a conversion.
 */
package app.dialog;

import android.view.View;

import app.analytics.Analytics;

import links.IntentLauncher;

public final class DialogButtonListener implements View.OnClickListener {

    public int action;

    public final ShareDialogState state;

    public DialogButtonListener(ShareDialogState state, int kind) {
        this.action = kind;
        this.state = state;
    }

    // Any action other than 1 or 2 falls back to 0.
    public DialogButtonListener(ShareDialogState state, int action, int flags) {
        this(state, action == 1 ? 1 : action == 2 ? 2 : 0);
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ShareDialogState state = this.state;
        switch (i) {
            case 0:
                state.dialog.cancel();
                return;
            case 1:
                // Sets NEVER_SHOW_KEY, which RatePromptCondition.shouldShowPrompt checks before
                // the prompt can appear again.
                state.rateUsPrefs.getPreferences().edit().putBoolean("NEVER_SHOW_KEY", true).apply();
                state.dialog.cancel();
                return;
            default:
                // Reached by every action other than 0 and 1, including unchecked values passed to
                // the two-argument constructor.
                IntentLauncher.share(state.tracker.host, "share_dialog");
                Analytics.logParam("impression_conversion", "app_share_popup");
                state.dialog.cancel();
        }
    }
}
