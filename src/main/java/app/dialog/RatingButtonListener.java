/*
 * Handles the rating prompt's buttons: mode 0 closes it, 1 first stores the never-show flag, and
 * any other mode submits the chosen stars. A submitted rating goes to the store page when it is
 * above the threshold, when the threshold is 0 or less, or while the star animation runs.
 * Otherwise it opens the feedback screen with the current page url. Every submit sets
 * WAS_RATING_GIVEN_KEY, even with no star chosen.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import sc.NativeAdRenderer;

import app.promo.PromoConfig;

import links.IntentLauncher;

import valnonix.apps.vd.activity.FeedBackActivity;

import text.StringUtils;

public final class RatingButtonListener implements View.OnClickListener {

    public int mode;

    public final RatingDialogState state;

    public RatingButtonListener(RatingDialogState state, int i) {
        this.mode = i;
        this.state = state;
    }

    // Any mode other than 1 or 2 falls back to 0.
    public RatingButtonListener(RatingDialogState state, int i, int flags) {
        this(state, i == 1 ? 1 : i == 2 ? 2 : 0);
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        RatingDialogState state = this.state;
        switch (mode) {
            case 0:
                state.dialog.cancel();
                return;
            case 1:
                state.prefs.getPreferences().edit().putBoolean("NEVER_SHOW_KEY", true).apply();
                state.dialog.cancel();
                return;
            default:
                // Truncation means a rating below 1, such as 0.5, counts as none, and nothing
                // opens.
                if ((int) state.ratingBar.getRating() > 0) {
                    RatingStarAnimator animator = state.animator;
                    // Example: with minRatingToShow 3, a rating of 3 opens feedback and 4 opens
                    // the store.
                    if ((animator != null && animator.animating) || state.minRatingToShow <= 0 || !(state.ratingBar.getRating() <= state.minRatingToShow)) {
                        IntentLauncher.openUrl(state.context, "market://details?id=" + state.context.getPackageName());
                    } else {
                        NativeAdRenderer feedbackSender = state.feedbackSender;
                        // The renderer's data is read as the page url; an empty string is dropped,
                        // so no extra is added.
                        String str = (String) feedbackSender.data;
                        RatePromptCondition webController = PromoConfig.promoConfig;
                        int i = FeedBackActivity.NO_FLAGS;
                        Context context = feedbackSender.context;
                        Intent intent = new Intent(context, FeedBackActivity.class);
                        if (!StringUtils.isNotEmpty(str)) {
                            str = null;
                        }
                        if (str != null) {
                            intent.putExtra("current_page_url", str);
                        }
                        context.startActivity(intent);
                    }
                }
                // Set on every submit path, which stops RatePromptCondition from showing the
                // prompt again.
                state.prefs.getPreferences().edit().putBoolean("WAS_RATING_GIVEN_KEY", true).apply();
                state.dialog.cancel();
                return;
        }
    }
}
