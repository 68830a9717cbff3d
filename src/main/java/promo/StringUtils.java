package promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.analytics.Analytics;
import app.dialog.RatePromptCondition;
import app.promo.DefaultLimits;
import app.promo.GoProDialogPolicy;
import app.promo.PromoConfig;

/**
 * The start-up prompts: the first one that is due of rate (PromoConfig), share (DefaultLimits)
 * and go-pro (GoProDialogPolicy) is shown; each records when it was shown, and "never" stops it.
 */
public final class StringUtils {
    public static void showInterstitial(Context context, String url) {
        if (PromoConfig.promoConfig.shouldShowPrompt()) {
            show(context, PromoConfig.promoConfig, "rate_us_popup", "Do you like the app? Please rate it.", "Rate",
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } else if (DefaultLimits.DEFAULT_LIMITS.shouldShowPrompt()) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            show(context, DefaultLimits.DEFAULT_LIMITS, "app_share_popup", "Share the app with your friends?", "Share",
                    Intent.createChooser(share, null));
        } else if (GoProDialogPolicy.shouldShowGoProDialog()) {
            show(context, GoProDialogPolicy.goProDialogConfig, "go_pro_popup", "Get the pro version without ads?", "Go pro",
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valnonix.apps.vd.pro")));
        }
    }

    private static void show(Context context, RatePromptCondition condition, String event, String message, String action, Intent intent) {
        condition.getPreferences().edit().putLong("LAST_SHOWN_TIME_KEY", System.currentTimeMillis()).apply();
        Analytics.logParam("impression", event);
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(action, (dialog, which) -> {
                    Analytics.logParam("impression_conversion", event);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (RuntimeException e) {
                        app.logging.BrowserUtils.logThrowable(e);
                    }
                })
                .setNeutralButton("Never", (dialog, which) -> condition.getPreferences().edit().putBoolean("NEVER_SHOW_KEY", true).apply())
                .setNegativeButton("Later", null)
                .show();
    }
}
