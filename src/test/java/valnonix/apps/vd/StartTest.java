package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.Analytics;
import app.analytics2.AnalyticsHelper;
import app.main.MasterFragment;
import app.main.PolicyAcceptFragment;
import app.player4.ColorAttributes;
import components.AppComponents;
import config.remote2.RemoteConfigHolder;
import config.remote2.RemoteConfigManager;
import settings2.AppSettings;
import storage.StorageRoots;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.application.MyApplication;

/** The app's start (issue 3): process start, policy gate, main screen, URL message, start-up notices. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowLooper.idleMainLooper();
    }

    static SharedPreferences prefs(String name) {
        return MyApplication.getInstance().getSharedPreferences(name, 0);
    }

    static ActivityController<MasterActivity> launch(boolean policyAccepted, Intent extras) {
        if (policyAccepted) {
            AppSettings.preferences.sharedPreferences.edit().putInt("currentAcceptedPolicyVersion", 2).commit();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<MasterActivity> controller = Robolectric.buildActivity(MasterActivity.class, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void processStartSetsUpTheAppAndTellsTheDownloadService() {
        MyApplication app = MyApplication.getInstance();
        // First launch: the theme follows the system (API 29+), trackers and remote config exist.
        assertEquals("SYSTEM", AppSettings.preferences.getString("appTheme", null));
        assertTrue(Analytics.eventTracker instanceof callback.ListCallback);
        assertTrue(RemoteConfigHolder.remoteConfig instanceof RemoteConfigManager);
        assertNotNull(AnalyticsHelper.listener);
        idle();
        assertTrue(app.getFilesDir().isDirectory());

        ActivityController<MasterActivity> controller = launch(true, null);
        assertEquals("DOWNLOAD_ON_APPLICATION_START", shadowOf(app).getNextStartedService().getAction());
        assertEquals("DOWNLOAD_ON_ENTER_FOREGROUND", shadowOf(app).getNextStartedService().getAction());
        assertTrue(app.inForeground);
        controller.pause().stop();
        assertFalse(app.inForeground);
        controller.start();
        // Later foregrounds tell only of the foreground.
        assertEquals("DOWNLOAD_ON_ENTER_FOREGROUND", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void policyGateAcceptsWithOrWithoutStatistics() {
        ActivityController<MasterActivity> controller = launch(false, null);
        MasterActivity activity = controller.get();
        assertTrue(activity.contentFragment instanceof PolicyAcceptFragment);
        CompoundButton statistics = activity.findViewById(R.id.checkBoxStatistics);
        assertFalse(AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", true));
        statistics.setChecked(true);
        activity.findViewById(R.id.acceptButton).performClick();
        idle();
        assertEquals(2, AppSettings.preferences.sharedPreferences.getInt("currentAcceptedPolicyVersion", 0));
        assertTrue(AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", false));
        assertTrue(Analytics.eventTracker.isEnabled());
        assertTrue(activity.contentFragment instanceof MasterFragment);

        // Without the box the statistics stay off.
        AppSettings.preferences.sharedPreferences.edit().clear().commit();
        activity = launch(false, null).get();
        activity.findViewById(R.id.acceptButton).performClick();
        idle();
        assertFalse(AppSettings.preferences.getBoolean("userConsentSettingsAllowStatistics", true));
        assertFalse(Analytics.eventTracker.isEnabled());
        assertTrue(activity.contentFragment instanceof MasterFragment);
    }

    @Test
    public void mainScreenWithDrawersViewsAndFirstRunDefaults() {
        MasterActivity activity = launch(true, null).get();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.toolbar));
        // The menu key opens the start drawer; back closes it again.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        idle();
        assertTrue(DrawerLayout.p(activity.startMenuView));
        activity.onBackPressed();
        idle();
        assertFalse(DrawerLayout.p(activity.startMenuView));
        assertNotNull(activity.endMenuView);
        // Browser first, then files and downloads.
        assertSame(master.browserView, master.currentView);
        master.showView(master.fileView);
        assertSame(master.fileView, master.currentView);
        master.showView(master.downloadView);
        assertSame(master.downloadView, master.currentView);
        // First-run defaults: English locale gives Google; the memory decides the active downloads.
        assertEquals("GOOGLE", AppSettings.preferences.getString("browserSearchEngine", null));
        assertTrue(AppSettings.preferences.getString("downloadMaxActiveDownloads", "").matches("[12]"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void firstRunInRussianUsesYandex() {
        launch(true, null);
        assertEquals("YANDEX", AppSettings.preferences.getString("browserSearchEngine", null));
    }

    @Test
    public void oldAlbumDownloadDirectoryMovesToItsRoot() {
        StorageRoots roots = (StorageRoots) AppComponents.getInstance().storageRoots;
        String root = roots.getRootPath();
        String album = new File(root, MyApplication.getInstance().getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath();
        AppSettings.preferences.sharedPreferences.edit().putString("downloadDirectoryRoot", album).commit();
        launch(true, null);
        assertEquals(new File(root).getAbsolutePath(), AppSettings.preferences.getString("downloadDirectoryRoot", null));
    }

    @Test
    public void showWebBrowserMessageOpensTheUrlInTheCurrentTab() {
        MasterActivity activity = launch(true, null).get();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        master.showView(master.fileView);
        ColorAttributes.sendLocalBroadcast(new Intent("SHOW_WEB_BROWSER_MSG").putExtra("URL_PARAM", "https://example.org/video"));
        idle();
        assertSame(master.browserView, master.currentView);
        app.browser2.BrowserViewContainer browser = (app.browser2.BrowserViewContainer) master.browserView.delegate;
        assertEquals("https://example.org/video", browser.tabManager.getCurrentUrl());
    }

    @Test
    public void newAppAndBatteryNotices() {
        prefs("NewAppNotification").edit().putString("NEW_APP_URL_KEY", "market://details?id=valnonix.apps.new").commit();
        prefs("downloadProblemDialogStateSettings").edit().putBoolean("hadBackgroundDownloadBatteryOptimizationProblem", true).commit();
        MasterActivity activity = launch(true, null).get();
        idle();
        // The battery dialog comes at once; "don't show again" and "open settings" are taken.
        AlertDialog battery = null;
        AlertDialog newApp = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            CharSequence title = shadowOf((AlertDialog) dialog).getTitle();
            if (activity.getString(R.string.backgroundDownloadBatteryOptimizationProblemDialogTitle).contentEquals(title)) {
                battery = (AlertDialog) dialog;
            } else if (activity.getString(R.string.newAppAvailableDialogTitle).contentEquals(title)) {
                newApp = (AlertDialog) dialog;
            }
        }
        assertNotNull(battery);
        ((CompoundButton) battery.findViewById(R.id.dontShowAgainCheckBox)).setChecked(true);
        battery.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertTrue(prefs("downloadProblemDialogStateSettings").getBoolean("dontShowBackgroundBatteryOptimizationDialog", false));
        // The new-app dialog opens the new app's page.
        assertNotNull(newApp);
        newApp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=valnonix.apps.new", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAndSharePromptsAtStart() {
        prefs("RateUs").edit().putInt("POSITIVE_ACTION_COUNT_KEY", 1).commit();
        MasterActivity activity = launch(true, null).get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(ads.AdsTest.find(rate.getWindow().getDecorView(), activity.getString(R.string.rateUsPopupTitle)));
        ads.AdsTest.find(rate.getWindow().getDecorView(), activity.getString(R.string.promoPopupNeverButton)).performClick();
        assertTrue(prefs("RateUs").getBoolean("NEVER_SHOW_KEY", false));
        assertFalse(rate.isShowing());

        // Next start: the rate prompt is off for good, the share prompt is due.
        prefs("AppShareDialog").edit().putInt("POSITIVE_ACTION_COUNT_KEY", 5).commit();
        activity = launch(true, null).get();
        Dialog share = ShadowDialog.getLatestDialog();
        ads.AdsTest.find(share.getWindow().getDecorView(), activity.getString(R.string.appSharePopupShareButton)).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertTrue(prefs("AppShareDialog").getLong("LAST_SHOWN_TIME_KEY", 0L) > 0L);
    }
}
