package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ads.display.AdDisplayer;
import ads.display.GuardedAdDisplayer;
import app.ads.banner.InterstitialLayers;
import app.browser2.BrowserScreen;
import app.main.MasterFragment;
import app.mainmenu.MainMenu;
import app.mainmenu.MenuAdapter;
import app.mainmenu.MenuItem2;
import consent.ConsentManager;
import consent.form.ConsentInformation;
import promo.StringUtils;
import settings2.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.application.MyApplication;

/** Ads, consent, analytics and remote config (issue 15), from where the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void statisticsAllowed() {
        ShadowLog.clear();
        AppSettings.preferences.sharedPreferences.edit().putInt("currentAcceptedPolicyVersion", 2)
                .putBoolean("userConsentSettingsAllowStatistics", true).commit();
    }

    /** Runs the main looper until the condition holds (the consent update answers from another thread). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static MasterActivity start() {
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        until(() -> ConsentManager.getInstance().dismissed && com.bumptech.glide.manager.a_2.a().c);
        return activity;
    }

    @Test
    public void consentThenAdStartUpGoesOnWithNoAd() {
        MasterActivity activity = start();
        ConsentInformation info = ConsentManager.getInstance().consentInfo;
        // The form closed as a user who made no choice: consent stays required, ads are started.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, info.getConsentStatus());
        assertFalse(ConsentManager.getInstance().consentHelper.isAvailable());
        // The ad service has no ad: the interstitial shows nothing and the app goes on.
        assertFalse(app.media5.AdManager.getInterstitialAds().show(activity, "test"));
        assertTrue(activity.contentFragment instanceof MasterFragment);
    }

    @Test
    public void interstitialOnlyInTheForegroundAndNotWithinTheGap() {
        MyApplication app = MyApplication.getInstance();
        ArrayList<String> shown = new ArrayList<>();
        InterstitialLayers layers = new InterstitialLayers();
        layers.displayers = new ArrayList<>();
        layers.index = 0;
        layers.displayers.add(new AdDisplayer() {
            public void onResume() {
            }

            public void onPause() {
            }

            public boolean show(Activity activity, String source) {
                shown.add(source);
                return true;
            }

            public void destroy() {
            }
        });
        long interval = AdConfig.getInterval();
        assertEquals(300L, interval);
        GuardedAdDisplayer gate = new GuardedAdDisplayer(app, new GuardedAdDisplayer(interval, layers));
        app.inForeground = false;
        assertFalse(gate.show(null, "background"));
        app.inForeground = true;
        assertTrue(gate.show(null, "first"));
        assertFalse(gate.show(null, "too soon"));
        SharedPreferences last = app.getSharedPreferences("PrefsTimeGuardedInterstitialDisplayer", 0);
        last.edit().putLong("LAST_AD_SHOW_TIME_KEY", System.currentTimeMillis() / 1000L - 301L).commit();
        assertTrue(gate.show(null, "after the gap"));
        assertEquals("[first, after the gap]", shown.toString());
    }

    @Test
    public void fileListShowsTheInHouseBannerWhenNoAdComes() throws IOException {
        File dir = new File(AppSettings.getDownloadDirectory());
        dir.mkdirs();
        for (int i = 0; i < 12; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "video" + i + ".mp4"))) {
                out.write(new byte[]{(byte) i});
            }
        }
        MasterActivity activity = start();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        master.showView(master.fileView);
        until(() -> {
            TextView banner = find(activity.getWindow().getDecorView(), activity.getString(R.string.inHouseAdSrPopupHeadline));
            return banner != null;
        });
        assertTrue(logged("my_ad_impression") && logged("in_house_banner_files"));
    }

    static TextView find(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void ownAppPromotionsLogTheirEvents() throws Exception {
        // The go-pro prompt is due: its link to the pro app logs its showing and its click.
        MyApplication.getInstance().getSharedPreferences("GoProDialog", 0).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 3).commit();
        MasterActivity activity = start();
        StringUtils.showInterstitial(activity, "");
        assertTrue(logged("in_house_marketing_dialog") && logged("video_downloader_pro"));
        TextView pitch = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.goProPopupSummary));
        ((android.text.Spanned) pitch.getText()).getSpans(0, 1, app.promo.MarketingLinkSpan.class)[0].onClick(pitch);
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString().contains("valnonix.apps.vd.pro"));
        assertTrue(logged("my_ad_click"));

        // The stream recorder's menu entry appears when remote config turns it on.
        ab.b_2.a().h.c.e(new bb.d_2(new JSONObject().put("ads_show_stream_recorder_in_menu", "true"), System.currentTimeMillis()));
        MainMenu menu = ((MasterFragment) activity.contentFragment).menuHelper;
        menu.show();
        menu.populateItems();
        MenuItem2 recorder = null;
        for (Object item : ((MenuAdapter) menu.menuList.getAdapter()).items) {
            if (((MenuItem2) item).titleRes == R.string.inHouseAdSrPopupHeadline) {
                recorder = (MenuItem2) item;
            }
        }
        assertNotNull(recorder);
        recorder.onClick.onClick(menu.menuList);
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString().contains("valnonix.apps.sr"));
        assertTrue(logged("in_house_banner_main_menu"));
    }

    @Test
    public void analyticsLogsCleanedPageVisitsOnlyWithStatisticsAllowed() {
        BrowserScreen screen = BrowserScreen.open();
        screen.load("https://www.example.org/watch/?v=secret");
        assertTrue(logged("page_visit_hostname") && logged("hostname=example.org"));
        assertTrue(logged("url=example.org/watch"));
        assertFalse(logged("secret"));
        ShadowLog.clear();
        BrowserScreen.pref("userConsentSettingsAllowStatistics", false);
        screen.load("https://www.example.com/other");
        assertFalse(logged("page_visit"));
    }

    @Test
    public void remoteConfigFetchesOncePerDayAndRefreshesTheMenu() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("remote_config_settings", 0);
        MasterActivity activity = start();
        until(() -> settings.getLong("last_fetch_time_in_millis", 0L) > 0L);
        long fetched = settings.getLong("last_fetch_time_in_millis", 0L);
        // Defaults apply: the interval and the layer lists come from remote_config_defaults.
        assertEquals(300L, AdConfig.getInterval());
        assertFalse(config.remote2.RemoteConfigHolder.remoteConfig.getBoolean("ads_show_stream_recorder_in_menu"));
        // A second start the same day fetches nothing.
        config.remote2.RemoteConfigHolder.remoteConfig.onCreate();
        ShadowLooper.idleMainLooper();
        assertEquals(fetched, settings.getLong("last_fetch_time_in_millis", 0L));
        assertNotNull(((MasterFragment) activity.contentFragment).menuHelper);
    }
}
