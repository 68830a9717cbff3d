/*
 * Builds and shows at most one promotional popup per call, with every view made in code.
 * showInterstitial checks the three prompt conditions in a fixed order and stops at the first that
 * is due, so rate us wins over share, and share over go pro. Each show method fills a state object
 * that its button listeners read, then builds a vertical content column with a row of buttons. It
 * hands both to show, which sets the content, records the impression and displays the dialog.
 */
package promo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.Analytics;
import app.dialog.DialogButtonListener;
import app.dialog.RatePromptCondition;
import app.dialog.RatingButtonListener;
import app.dialog.RatingDialogState;
import app.dialog.RatingStarAnimator;
import app.dialog.ShareDialogState;
import app.promo.DefaultLimits;
import app.promo.GoProDialogPolicy;
import app.promo.MarketingLinkSpan;
import app.promo.PromoConfig;
import popup.PopupDialog;
import rating.StarRatingBar;
import sc.NativeAdRenderer;
import share.DownloadSettings;
import valnonix.apps.vd.R;

/**
 * The in-app prompts: the first one that is due of rate us (PromoConfig), share (DefaultLimits)
 * and go pro (GoProDialogPolicy) is shown; showing it records the time, and "never" stops it.
 */
public final class StringUtils {
    /** The page open now (may be empty) goes with a low rating's feedback. */
    public static void showInterstitial(Context context, String url) {
        // Example: if rate us and share are both due, only the rate-us popup appears and share
        // waits for a later call; when none is due, nothing is shown.
        if (PromoConfig.promoConfig.shouldShowPrompt()) {
            showRateUs(context, url);
        } else if (DefaultLimits.DEFAULT_LIMITS.shouldShowPrompt()) {
            showShare(context);
        } else if (GoProDialogPolicy.shouldShowGoProDialog()) {
            showGoPro(context);
        }
    }

    private static void showRateUs(Context context, String url) {
        RatingDialogState state = new RatingDialogState();
        state.context = context;
        state.prefs = PromoConfig.promoConfig;
        state.feedbackSender = new NativeAdRenderer(context, url);
        state.dialog = new PopupDialog(context);
        StarRatingBar ratingBar = new StarRatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        state.ratingBar = ratingBar;
        // starCount is kept equal to the five stars set on the bar above.
        state.starCount = 5;
        // The stars fill one by one until the user touches them.
        RatingStarAnimator animator = new RatingStarAnimator();
        animator.ratingBar = ratingBar;
        animator.handler = new Handler(Looper.getMainLooper());
        animator.animating = true;
        state.animator = animator;
        // Any touch stops the animation, and returning false leaves the touch to the bar, so the
        // user can still pick a rating.
        ratingBar.setOnTouchListener((View view, MotionEvent event) -> {
            animator.animating = false;
            return false;
        });
        LinearLayout content = content(context, R.string.rateUsPopupTitle, null);
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The listener's second argument picks the action: 1 goes with never, 0 with later and 2
        // with the main button; the share and go-pro popups use the same codes.
        content.addView(buttons(context,
                button(context, R.string.promoPopupNeverButton, new RatingButtonListener(state, 1)),
                button(context, R.string.promoPopupLaterButton, new RatingButtonListener(state, 0)),
                button(context, R.string.rateUsPopupRateButton, new RatingButtonListener(state, 2))));
        show(state.dialog, content, PromoConfig.promoConfig, "rate_us_popup");
        // The animation is posted to the main looper 250 ms after the dialog is shown.
        animator.handler.postDelayed(animator, 250L);
    }

    private static void showShare(Context context) {
        ShareDialogState state = new ShareDialogState();
        state.dialog = new PopupDialog(context);
        // The share listeners reach the context to share from through state.tracker.
        state.tracker = new DownloadSettings(context);
        state.rateUsPrefs = DefaultLimits.DEFAULT_LIMITS;
        LinearLayout content = content(context, R.string.appSharePopupTitle, context.getString(R.string.appSharePopupSummary));
        content.addView(buttons(context,
                button(context, R.string.promoPopupNeverButton, new DialogButtonListener(state, 1)),
                button(context, R.string.promoPopupLaterButton, new DialogButtonListener(state, 0)),
                button(context, R.string.appSharePopupShareButton, new DialogButtonListener(state, 2))));
        show(state.dialog, content, DefaultLimits.DEFAULT_LIMITS, "app_share_popup");
    }

    /** The pitch is a link to the pro app's store page, which logs its own showing and click. */
    private static void showGoPro(Context context) {
        ShareDialogState state = new ShareDialogState();
        state.dialog = new PopupDialog(context);
        // Go pro has no tracker and no share button, only never and later; its shown time is kept
        // in goProDialogConfig.
        state.rateUsPrefs = GoProDialogPolicy.goProDialogConfig;
        SpannableString pitch = new SpannableString(context.getString(R.string.goProPopupSummary));
        // The span covers the whole summary, from 0 to its length, so a tap anywhere in the text
        // counts as the link.
        pitch.setSpan(new MarketingLinkSpan(1), 0, pitch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        LinearLayout content = content(context, R.string.goProPopupTitle, pitch);
        ((TextView) content.getChildAt(1)).setMovementMethod(LinkMovementMethod.getInstance());
        content.addView(buttons(context,
                button(context, R.string.promoPopupNeverButton, new DialogButtonListener(state, 1)),
                button(context, R.string.promoPopupLaterButton, new DialogButtonListener(state, 0))));
        show(state.dialog, content, GoProDialogPolicy.goProDialogConfig, "go_pro_popup");
    }

    private static LinearLayout content(Context context, int titleRes, CharSequence summary) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding is 24 dp in pixels; at density 2.0 it is 48 px on the top and sides and 24 px at
        // the bottom.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding / 2);
        TextView title = new TextView(context);
        title.setText(titleRes);
        title.setTextSize(20f);
        content.addView(title);
        // A null summary, as for rate us, leaves only the title, so the next view added becomes
        // child 1.
        if (summary != null) {
            TextView text = new TextView(context);
            text.setText(summary);
            text.setPadding(0, padding / 2, 0, padding / 2);
            content.addView(text);
        }
        return content;
    }

    private static Button button(Context context, int textRes, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(textRes);
        button.setOnClickListener(listener);
        return button;
    }

    private static LinearLayout buttons(Context context, Button... buttons) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Buttons line up at the end edge in the order given: never, later, then the main action.
        row.setGravity(Gravity.END);
        for (Button button : buttons) {
            row.addView(button);
        }
        return row;
    }

    private static void show(PopupDialog dialog, View content, RatePromptCondition condition, String event) {
        dialog.setContentView(content);
        // The time is written with apply before the dialog shows, so even a popup dismissed at
        // once counts as shown.
        condition.getPreferences().edit().putLong("LAST_SHOWN_TIME_KEY", System.currentTimeMillis()).apply();
        Analytics.logParam("impression", event);
        dialog.show();
    }
}
