/*
 * Routes clicks on settings entries to their actions, with one instance per entry and the integer
 * action choosing the branch. Action 0 and any value not listed open feedback. Instances also
 * serve list preferences, whose change handler updates the shown entry and accepts the new value.
 * Each branch resolves its context or activity from the owning fragment at click time.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import browser.BrowserUtils;

import settings2.AppSettings;

import app.util.AppInitializer;

import app.dialog.DialogActionListener;

import app.download.util.DownloadUtils;

import java.io.Serializable;

import callbacks.ListCallback;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.FeedBackActivity;
import valnonix.apps.vd.activity.PinEnterActivity;
import valnonix.apps.vd.activity.SettingsActivity;

import preference.PreferenceChangeListener;
import preference.PreferenceClickListener;

import app.migration.MigrationDialogState;

import app.stream.StreamResolver;

import downloadui.DownloadTask;

import text.StringUtils;

public final class SettingsPreferenceHandler implements PreferenceChangeListener, PreferenceClickListener {
    public final int action;
    public final SettingsActivity.SettingsFragment settingsFragment;

    public SettingsPreferenceHandler(SettingsActivity.SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference p, Serializable serializable) {
        ListPreference listPreference = (ListPreference) p;
        String selectedValue = (String) serializable;
        // The chosen value's index selects the matching element of q0, which is passed to v; the
        // change is then accepted by returning true.
        listPreference.v(listPreference.q0[listPreference.findIndexOfValue(selectedValue)]);
        return true;
    }

    @Override
    public void onPreferenceClick(Preference p) {
        Context context;
        Intent intent;
        int action = this.action;
        SettingsActivity.SettingsFragment settingsFragment = this.settingsFragment;
        switch (action) {
            case 1: {
                // Until dontShowMigrationInfoDialog is set, the migration dialog is shown instead
                // of the folder picker, with a DialogActionListener for the fragment passed to it.
                if (!MigrationDialogState.preferences.getBoolean("dontShowMigrationInfoDialog", false)) {
                    AppInitializer.showMigrationDialog(settingsFragment.requireContext(), R.string.migrationInfoDialogTitleImport, new DialogActionListener(2, settingsFragment)).show();
                    return;
                }
                // Once the flag is set, a DownloadTask seeded with the current download directory
                // opens the folder picker directly.
                DownloadTask download = new DownloadTask((SettingsActivity) settingsFragment.requireActivity(), AppSettings.getDownloadDirectory(), new ListCallback(settingsFragment.requireActivity()), 4);
                download.pickFolder();
                return;
            }
            case 2: {
                context = settingsFragment.requireContext();
                intent = new Intent(context, AdBlockSettingsActivity.class);
                Bundle bundle = new Bundle();
                // The extra is always present but empty when the screen is opened from here.
                bundle.putString("CURRENT_PAGE_URL_PARAM", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
                return;
            }
            case 3: {
                context = settingsFragment.requireActivity();
                // PinEnterActivity is started with argument 2 here and with 4 in action 7.
                context.startActivity(PinEnterActivity.createIntent(context, 2));
                return;
            }
            case 4: {
                context = settingsFragment.requireContext();
                intent = new Intent();
                // Uses the platform action and package extra that open the system notification
                // settings for this app.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                context.startActivity(intent);
                return;
            }
            case 5: {
                context = settingsFragment.requireContext();
                String url = "https://policy.example/privacy_policy.html";
                // Prefer Chrome, then fall back to any browser
                if (!BrowserUtils.openUrl(context, url, "com.android.chrome")) {
                    // Only when both attempts return false is webBrowserNotFound passed on.
                    if (!BrowserUtils.openUrl(context, url, null)) {
                        com.bumptech.glide.c_2.Q(context, R.string.webBrowserNotFound);
                    }
                }
                return;
            }
            case 6: {
                BrowserUtils.openProVersionPage(settingsFragment.requireContext());
                // The click is logged after the page is opened.
                DownloadUtils.logAdClick("in_house_settings", "video_downloader_pro");
                return;
            }
            case 7: {
                ComponentActivity activity = settingsFragment.requireActivity();
                // The getInstance result is discarded. The PIN screen opens only when
                // isInitialized reports true, and its result comes back with request code 1002.
                StreamResolver.getInstance();
                if (StreamResolver.isInitialized()) {
                    activity.startActivityForResult(PinEnterActivity.createIntent(activity, 4), 1002);
                }
                return;
            }
            default: {
                context = settingsFragment.requireContext();
                // Forwards the page URL from the hosting activity's intent under the same
                // current_page_url key that createIntent writes, and only when it is non-empty.
                String url2 = settingsFragment.requireActivity().getIntent().getStringExtra("current_page_url");
                Intent feedbackIntent = new Intent(context, FeedBackActivity.class);
                if (StringUtils.isNotEmpty(url2)) {
                    feedbackIntent.putExtra("current_page_url", url2);
                }
                context.startActivity(feedbackIntent);
                return;
            }
        }
    }
}
