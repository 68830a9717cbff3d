/*
 * Hosts a single browser controller, the HomeFragment kept in appSettings, as the delegate of a
 * DelegateFragment, and ties it to app-wide start-up work through a StartupHelper. onCreate
 * registers the helper with this fragment as the preference listener, and onDestroy unregisters
 * it. onStart and onStop pair the helper's start-time receiver registration with its removal. A
 * launch intent that asks for the file or download view is forwarded to a settings activity.
 * Changes to browser-related preferences are pushed into the open tabs.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;

import app.browser.BaseTabsController;
import app.files.HomeFragment;
import app.prefs.PrefsReader;
import webview.BrowserTab;
import fragment.DelegateFragment;
import settings.BaseSettingsActivity;
import settings2.AppSettings;
import support.ConfigWrapper;
import app.player4.ColorAttributes;

public class AppStartFragment extends DelegateFragment implements IntentHandler, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The receiver built here is in mode 0, so a SHOW_WEB_BROWSER_MSG broadcast loads its URL
     * straight into appSettings; the ConfigWrapper serves as the helper's FragmentHost.
     */
    public final StartupHelper lifecycleHelper = new StartupHelper(new FragmentReceiver(this), new ConfigWrapper(this));
    public final HomeFragment appSettings = new HomeFragment();

    @Override // app.main.IntentHandler
    public final void handleIntent(Intent intent) {
        openStartView(intent);
    }

    @Override // fragment.DelegateFragment
    public final HomeFragment getController() {
        return appSettings;
    }

    public final void openStartView(Intent intent) {
        // Missing extras and a missing key both give an empty string, which matches neither
        // accepted value, so nothing is started.
        String string = intent.getExtras() != null ? intent.getExtras().getString("APP_START_VIEW", "") : "";
        if (string.equals("SHOW_FILE_VIEW_PARAM") || string.equals("SHOW_DOWNLOAD_VIEW_PARAM")) {
            // Reads the same extra again; here it is known to be one of the two accepted values,
            // and it is passed to the settings activity with an empty second argument.
            String string2 = intent.getExtras() != null ? intent.getExtras().getString("APP_START_VIEW") : null;
            Context requireContext = requireContext();
            requireContext.startActivity(BaseSettingsActivity.createIntent(requireContext, string2, ""));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        lifecycleHelper.register(this);
        PrefsReader prefsReader = AppSettings.preferences;
        // Records that the main view has been shown; after the first run the flag is already true
        // and the write is skipped.
        if (!prefsReader.getBoolean("wasApplicationMainViewShowed", false)) {
            prefsReader.putBoolean2("wasApplicationMainViewShowed", true);
        }
        // Handles the intent that launched the activity; intents delivered later arrive through
        // handleIntent.
        openStartView(requireActivity().getIntent());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        lifecycleHelper.unregister(this);
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key has no name to match and is ignored.
        if (str == null) {
            return;
        }
        if (str.equals("webContentDarkening")) {
            appSettings.refreshTabs();
        } else if (str.equals("browserSearchEngine")) {
            // A search engine change is applied by calling resume on every open tab.
            for (BrowserTab browserTab : (ArrayList<BrowserTab>) appSettings.tabManager.tabs) {
                browserTab.resume();
            }
        } else if (str.equals("browserUserAgent")) {
            appSettings.reloadTabsSettings();
        } else if (str.equals("browserSaveTabs")) {
            BaseTabsController baseTabsController = appSettings.tabManager;
            // Tabs are saved only when the option is now on; switching it off saves nothing.
            if (AppSettings.preferences.getBoolean("browserSaveTabs", AppSettings.saveTabsDefault)) {
                baseTabsController.saveTabs();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        lifecycleHelper.showBatteryOptimizationDialog();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Removes the receiver that showBatteryOptimizationDialog registered in onStart, keeping
        // registration and removal paired across start and stop.
        ColorAttributes.unregisterLocalReceiver(lifecycleHelper.dialogHelper);
    }
}
