/*
 * Preference click handler whose kind picks the action: 0 refreshes every stored subscription on a
 * background executor, 1 starts the white-list screen with the page address it was opened from,
 * and any other kind starts the filter-list screen.
 */
package adblock;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.browser5.AdblockSubscriptionDao;
import app.media.MediaHelper;
import app.store2.MediaEntry;
import text.StringUtils;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForFiltersActivity;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;

/**
 * The rows of the ad-block screen: 0 refreshes the subscribed filter lists now, 1 opens the
 * white list (with the page the screen was opened from), 2 opens the filter lists.
 */
public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Fragment fragment;
    public final int kind;

    public PreferenceClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                // Both the database read and each subscription update run off the main thread; the
                // click returns at once and gives no sign of completion.
                StringUtils.getExecutor().execute(() -> {
                    // Subscriptions are updated one after another in list order; an exception from
                    // one update ends the loop for those after it.
                    for (Object entry : AdblockSubscriptionDao.loadSubscriptions()) {
                        MediaHelper.updateSubscription((MediaEntry) entry);
                    }
                });
                return;
            case 1: {
                Intent intent = new Intent(fragment.requireContext(), AdBlockSettingsForWhiteListActivity.class);
                Bundle args = fragment.getArguments();
                // Missing arguments and a missing key both give an empty string, so the extra is
                // never null.
                intent.putExtra("CURRENT_PAGE_URL_PARAM", args == null ? "" : args.getString("CURRENT_PAGE_URL_PARAM", ""));
                fragment.startActivity(intent);
                return;
            }
            // Kind 2 and any kind not listed above land here.
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), AdBlockSettingsForFiltersActivity.class));
        }
    }
}
