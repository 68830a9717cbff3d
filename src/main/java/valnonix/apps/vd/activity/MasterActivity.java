/*
 * Hosts the main screen: a toolbar with a progress bar and indicator, a start and an end
 * navigation drawer that other components fill, and one content fragment in contentFrame chosen by
 * createStartFragment. onCreate builds the views, applies the "gestureDrawerSwipeEnabled" setting,
 * writes first-launch defaults, moves an outdated download directory setting on API 30 and above,
 * starts consent loading, and restores per-drawer mode values that onSaveInstanceState stored in
 * the shared ListCallback. While the activity lives, the preference listener keeps the drawers in
 * step with the swipe setting. Activity results pass through pendingResults: launch fills it and
 * onActivityResult drains it.
 */
package valnonix.apps.vd.activity;

import app.logging.BrowserUtils;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import consent.form.ConsentInformation;
import consentsdk.ConsentProvider;
import consentsdk.ConsentSdk;

import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import consentsdk.ConsentRequest;

import app.download.util.DownloadUtils;

import base.BaseActivity;
import base.DrawerToggleHelper;
import app.executor.ItemClickListener;
import base.ProgressController;

import app.main.AppStartFragment;
import app.main.IntentHandler;
import app.main.MasterFragment;
import app.main.PolicyAcceptFragment;

import host.ActivityHolder;
import host.EndDrawerHost;
import host.StartDrawerHost;
import host.ToolbarHost;

import app.stream.StreamResolver;
import app.prefs.PrefsReader;
import app.lists.EmptyListHolder;

import convert.ConvertUtils;

import components.AppComponents;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import progress.ProgressListener;

import storage.StorageRoots;

import app.player4.ColorAttributes;

import app.browser6.SearchViewState;

import app.ui.search.ViewListenerAdapter;

import events.ViewEventListener;

import anim.ShowAnimation;

import savedstate.ListCallback;

import app.media5.AdManager;

import tasks.AdTask;

import locale.LocaleHelper;

import sc.NativeAdRenderer;

import request.ConsentParams;

import settings2.AppSettings;

import consent.ConsentCallbacks;
import consent.ConsentManager;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ResultLauncher;

import app.analytics2.AnalyticsHelper;

import tracking.ScreenTracker;

import text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;

public class MasterActivity extends BaseActivity implements StartDrawerHost, ToolbarHost, EndDrawerHost, ActivityHolder, ResultLauncher, SharedPreferences.OnSharedPreferenceChangeListener
{
    public static final int NO_FLAGS = 0;

    /**
     * Maps a request code to the callback waiting for it. An entry lives only from launch until
     * its matching result arrives.
     */
    public final HashMap<Integer, ActivityResultCallback> pendingResults = new HashMap<Integer, ActivityResultCallback>();

    /**
     * The single fragment in contentFrame. onNewIntent and onBackPressed cast it to IntentHandler,
     * so every fragment placed here must implement that interface or those casts throw.
     */
    public Fragment contentFragment;
    public DrawerLayout drawerLayout;
    public NavigationView startMenuView;
    public NavigationView endMenuView;
    public ViewGroup startDrawerContent;
    public ViewGroup endDrawerContent;
    public SearchViewState toolbarHolder;
    public o4_2 toolbarProgressIndicator;
    public ProgressController progressController;
    public DrawerToggleHelper drawerToggle;
    public StreamResolver analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_activity);
        // Paired with the unregister call in onDestroy.
        BrowserUtils.preferences.registerOnSharedPreferenceChangeListener(AnalyticsHelper.consentListener);
        // Only a fresh start (no saved state) clears the shared values map. Otherwise mode values
        // left from an earlier instance would be applied by the restore step at the end of
        // onCreate.
        if (savedInstanceState == null) {
           ((ArrayMap) ListCallback.getInstance().values).clear();
        }
        // Reset here and again in onStart, so every creation or restart begins with the flag
        // false.
        MyApplication.getInstance().startupDone = false;
        AdManager.runInBackground(new AdTask(2));
        this.analytics = new StreamResolver();
        ViewStub toolbarContainerStub = (ViewStub)findViewById(R.id.toolbarContainerStub);
        if (toolbarContainerStub != null) {
            toolbarContainerStub.inflate();
        }
        ViewGroup toolbarContainer = (ViewGroup)findViewById(R.id.toolbarContainer);
        this.toolbarHolder = new SearchViewState(toolbarContainer);
        this.toolbarProgressIndicator = new o4_2(toolbarContainer);
        setSupportActionBar((MaterialToolbar)toolbarHolder.toolbar);
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.toolbarProgressBar);
        // The controller starts with visible set to true and drives the toolbar ProgressBar found
        // above.
        ProgressController progressController = new ProgressController();
        progressController.progressBar = progressBar;
        progressController.visible = true;
        this.progressController = progressController;
        StringUtils.setHomeAsUpAvailable(getSupportActionBar(), true);
        this.drawerLayout = (DrawerLayout)this.findViewById(R.id.menuDrawer);
        // The toggle exists only when the "DRAWER" variant is on. Otherwise drawerToggle stays
        // null, which onPostCreate, onConfigurationChanged and onOptionsItemSelected check for.
        if (this.isNewFeature("DRAWER")) {
            this.drawerToggle = new DrawerToggleHelper(this, this.drawerLayout, (MaterialToolbar)toolbarHolder.toolbar);
            this.drawerLayout.a(this.drawerToggle);
            ((MaterialToolbar)toolbarHolder.toolbar).setNavigationOnClickListener(new ItemClickListener(this));
        }
        // Each drawer is a NavigationView with an inner frame. setStartDrawerView and
        // setEndDrawerView add outside views to these frames.
        this.startMenuView = (NavigationView)this.drawerLayout.findViewById(R.id.startMenuDrawer);
        this.startDrawerContent = (ViewGroup)this.startMenuView.findViewById(R.id.startMenuDrawerContentFrame);
        this.endMenuView = (NavigationView)this.drawerLayout.findViewById(R.id.endMenuDrawer);
        this.endDrawerContent = (ViewGroup)this.endMenuView.findViewById(R.id.endMenuDrawerContentFrame);
        this.drawerLayout.setDrawerElevation(getResources().getDimension(R.dimen.drawerElevation));
        // Same rule as onSharedPreferenceChanged. Enabled calls unlockDrawers, which passes mode 0
        // for each drawer; disabled passes mode 1 for both drawers.
        if (AppSettings.preferences.getBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
            this.unlockDrawers();
        } else {
            this.drawerLayout.t(this.startMenuView, 1);
            this.drawerLayout.t(this.endMenuView, 1);
        }
        FragmentManager m = this.getSupportFragmentManager();
        Fragment content = m.findFragmentById(R.id.contentFrame);
        // A null result means the first creation. After recreation the fragment manager already
        // holds the restored fragment, and reusing it avoids adding a second one.
        if (content == null) {
            this.contentFragment = createStartFragment();
            androidx.fragment.app.a_2 t = new androidx.fragment.app.a_2(m);
            t.e(R.id.contentFrame, this.contentFragment, null);
            t.h(false);
        } else {
            this.contentFragment = content;
        }
        PrefsReader prefs = AppSettings.preferences;
        // One-time defaults. The flag is written first, so this block runs only on the first
        // launch and the values below are never written again here.
        if (!prefs.getBoolean("wasApplicationLaunched", false)) {
            prefs.putBoolean2("wasApplicationLaunched", true);
            LocaleHelper localeHelper = new LocaleHelper(this);
            String browserSearchEngineType;
            // Russian and Chinese locales get their own search engine default, and every other
            // language gets the default for code 1.
            if (localeHelper.isLanguage("ru")) {
                browserSearchEngineType = ConvertUtils.getSearchEngine(6);
            } else if (localeHelper.isLanguage("zh")) {
                browserSearchEngineType = ConvertUtils.getSearchEngine(7);
            } else {
                browserSearchEngineType = ConvertUtils.getSearchEngine(1);
            }
            prefs.putString2("browserSearchEngine", browserSearchEngineType);
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            getResources();
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            // 2^30 bytes is 1 GiB. A device with exactly 1 GiB total memory (1073741824 bytes)
            // gets 1 parallel download; a device with 3 GiB gets 2.
            final int AVAILABLE_MEMORY_THRESHOLD_HALF_BYTES = (int)Math.pow(2, 30);
            int defaultDownloadsNumber = memInfo.totalMem <= AVAILABLE_MEMORY_THRESHOLD_HALF_BYTES ? 1 : 2;
            prefs.putString2("downloadMaxActiveDownloads", Integer.toString(defaultDownloadsNumber));
            // On API 30 and above, each storage root that is a directory and was last modified
            // before the app's first install time is recorded. These paths are stored under
            // "foundOldInstallDirectories" in a separate private preferences file.
            if (Build.VERSION.SDK_INT >= 30) {
                HashSet<String> oldInstallPaths = new HashSet<String>();
                for (String root : (ArrayList<String>) AppComponents.getInstance().getStorageRoots()) {
                    File rootDirectory = ColorAttributes.toFile(root);
                    if (rootDirectory != null && rootDirectory.isDirectory() && rootDirectory.lastModified() < DownloadUtils.getFirstInstallTime()) {
                        oldInstallPaths.add(rootDirectory.getAbsolutePath());
                    }
                }
                MyApplication.getInstance().getSharedPreferences("oldPublicDownloadDirectoryDetectorStateSettings", 0).edit().putStringSet("foundOldInstallDirectories", oldInstallPaths).apply();
            }
        }
        AdManager.runInBackground(new AdTask(3));
        // Read after the first-launch block, so it already reflects any default written there.
        final String absoluteDownloadsDirectoryPath = AppSettings.getDownloadDirectory();
        if (Build.VERSION.SDK_INT >= 30) {
            // Moves a download directory that still points at the old default album folder to its storage root.
            ArrayList<String> storageRoots = (ArrayList<String>) AppComponents.getInstance().getStorageRoots();
            String oldDownloadsDirectoryPath;
            // Compares the configured directory with the root plus the default album name, in
            // absolute form. At most one root can trigger the update, because the loop breaks on
            // the first match even when no root is found.
            for (String root : storageRoots) {
                oldDownloadsDirectoryPath = new File(root, StringUtils.getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath();
                if (absoluteDownloadsDirectoryPath.equals(new File(oldDownloadsDirectoryPath).getAbsolutePath())) {
                    StorageRoots storage = (StorageRoots) AppComponents.getInstance().storage;
                    // The storage component resolves which of its search paths contains the old
                    // directory. That root is saved as "downloadDirectoryRoot".
                    File rootAsFile = ColorAttributes.toFile(storage.findRootFor(absoluteDownloadsDirectoryPath, storage.searchPaths));
                    // With no enclosing root, the setting is left as is and
                    // StreamResolver.buildUrl is called with the class name.
                    if (rootAsFile == null) {
                        "!!! Can't upgrade download directory settings. Should never happen, old: ".concat(absoluteDownloadsDirectoryPath);
                        StreamResolver.buildUrl("MasterActivity");
                    } else {
                        String newRootPath = rootAsFile.getAbsolutePath();
                        AppSettings.preferences.putString2("downloadDirectoryRoot", newRootPath);
                        AdManager.runInBackground(new AdTask(3));
                    }
                    break;
                }
            }
        }
        // Below API 30 the root migration above is skipped and AdTask(4) is queued instead.
        if (Build.VERSION.SDK_INT < 30) {
            AdManager.runInBackground(new AdTask(4));
        }
        this.analytics.getClass();
        ScreenTracker.register(this);
        this.initializeAds();
        MyApplication.getInstance().getClass();
        // Registered after the drawers exist, because onSharedPreferenceChanged changes their
        // modes. It is removed in onDestroy.
        BrowserUtils.preferences.registerOnSharedPreferenceChangeListener(this);

        // Reapplies the drawer mode values stored by onSaveInstanceState. When the keys are
        // absent, for example after the clear on a fresh start, the modes set earlier in onCreate
        // stay.
        ListCallback callback = ListCallback.getInstance();
        if (callback.contains("MASTER_ACTIVITY_START_DRAWER_LOCK_MODE")) {
            int lockMode = (Integer) callback.get("MASTER_ACTIVITY_START_DRAWER_LOCK_MODE");
            drawerLayout.t(startMenuView, lockMode);
        }
        if (callback.contains("MASTER_ACTIVITY_END_DRAWER_LOCK_MODE")) {
            int lockMode = (Integer) callback.get("MASTER_ACTIVITY_END_DRAWER_LOCK_MODE");
            drawerLayout.t(endMenuView, lockMode);
        }
        // Stores the EMPTY holder under this activity's name in the shared ListCallback.
        callback.put("MasterActivity", EmptyListHolder.EMPTY);
    }

    /**
     * Starts as true and stays true when getVariant("DRAWER") throws, so a failed lookup shows the
     * drawer toggle. Only a variant other than 1 turns it off.
     */
    private boolean isNewFeature(String tag) {
        boolean is = true;
        try {
            if (ConvertUtils.getVariant("DRAWER") != 1)
                is = false;
        } catch (Exception e) {
            StreamResolver.buildUrl("f");
        }
        return is;
    }

    /**
     * Undoes the two preference registrations and the screen tracking from onCreate.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        this.analytics.getClass();
        ScreenTracker.unregister(this);
        BrowserUtils.preferences.unregisterOnSharedPreferenceChangeListener(AnalyticsHelper.consentListener);
        MyApplication.getInstance().getClass();
        BrowserUtils.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // 82 is KeyEvent.KEYCODE_MENU, so the hardware menu key toggles the drawers like the home
        // button.
        if (keyCode == 82) {
            this.toggleDrawer();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The intent is handed to the content fragment; the activity does not read it.
        IntentHandler intentHandler = (IntentHandler)this.contentFragment;
        intentHandler.handleIntent(intent);
    }

    @Override
    public final void onPostCreate(android.os.Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate restore, so the toggle's state matches the drawer's restored state.
        // It is skipped when the "DRAWER" variant left the toggle null.
        if (this.drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (this.drawerToggle != null) {
            // The delegate is refreshed before syncState so the toggle matches the new
            // configuration.
            drawerToggle.delegate.refresh();
            drawerToggle.syncState();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Home always goes to toggleDrawer and returns here, whether or not the toggle exists.
        if (item.getItemId() == android.R.id.home) {
            this.toggleDrawer();
            return true;
        }
        if (this.drawerToggle != null) {
            if (item.getItemId() == android.R.id.home) {
                this.drawerToggle.toggle();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed()
    {
        // Back first acts on an open start drawer and stops there.
        if (this.isStartDrawerOpen()) {
            this.drawerLayout.c(this.startMenuView);
            return;
        }
        // When the fragment's isReady returns true, nothing more happens. Otherwise the start
        // drawer is shown. super.onBackPressed is never reached, so back does not finish the
        // activity through this path.
        IntentHandler intentHandler = (IntentHandler)this.contentFragment;
        if (intentHandler.isReady()) {
            return;
        }
        this.setStartDrawerVisible(true);
    }

    /**
     * Asks DrawerLayout.p about the start drawer view. toggleDrawer asks the same of the end
     * drawer.
     */
    public final boolean isStartDrawerOpen()
    {
        return DrawerLayout.p(this.startMenuView);
    }

    public final void setStartDrawerVisible(boolean makeVisible)
    {
        this.drawerLayout.r(this.startMenuView, makeVisible);
    }

    /**
     * An open end drawer is dealt with first. Otherwise the start drawer is switched: open goes
     * through drawerLayout.c, closed goes through setStartDrawerVisible(true).
     */
    public final void toggleDrawer()
    {
        if (DrawerLayout.p(endMenuView)) {
            this.drawerLayout.c(endMenuView);
        } else {
            if (isStartDrawerOpen()) {
                this.drawerLayout.c(startMenuView);
            } else {
                setStartDrawerVisible(true);
            }
        }
    }

    public final void addDrawerListener(ViewEventListener listener)
    {
        drawerLayout.a(listener);
    }

    /**
     * Removes the listener straight from the drawer layout's list. A null listener or a null list
     * means nothing to remove.
     */
    public final void removeDrawerListener(ViewListenerAdapter listener)
    {
        if (listener != null) {
            ArrayList listeners = this.drawerLayout.Q;
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * true starts the indicator with a ShowAnimation; false goes through S(0) with no animation.
     */
    public final void setProgressVisible(boolean visible)
    {
        if (visible) {
            toolbarProgressIndicator.T(0, new ShowAnimation());
        } else {
            o4_2 v = this.toolbarProgressIndicator;
            v.getClass();
            v.S(0);
        }
    }

    /**
     * addView appends, so repeated calls stack views in the frame instead of replacing the earlier
     * one.
     */
    public void setStartDrawerView(View view)
    {
        this.startDrawerContent.addView(view);
    }

    public void setEndDrawerView(View view)
    {
        this.endDrawerContent.addView(view);
    }

    @Override
    public final void launch(Intent intent, int requestCode, ActivityResultCallback callback)
    {
        // A second launch with the same request code replaces the first callback, so only the
        // later one is ever called.
        this.pendingResults.put(requestCode, callback);
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes not in the map, for example results for launches made elsewhere, are left to
        // super. The entry is removed before the callback runs, so each callback fires at most
        // once.
        if (this.pendingResults.containsKey(requestCode)) {
            ActivityResultCallback handler = this.pendingResults.get(requestCode);
            this.pendingResults.remove(requestCode);
            handler.getClass();
            handler.onResult(resultCode, data);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        ListCallback callback = ListCallback.getInstance();
        // Stores the value drawerLayout.i returns for each drawer under the keys that onCreate
        // reads back after recreation.
        int lockMode = drawerLayout.i(startMenuView);
        callback.save(lockMode, "MASTER_ACTIVITY_START_DRAWER_LOCK_MODE");
        lockMode = drawerLayout.i(endMenuView);
        callback.save(lockMode, "MASTER_ACTIVITY_END_DRAWER_LOCK_MODE");
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Same reset as in onCreate, so a restart of an existing instance also sees the flag
        // false.
        MyApplication.getInstance().startupDone = false;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Null keys and keys for other settings are ignored. The drawers react only to the swipe
        // setting, which is re-read from AppSettings rather than from the passed preferences.
        if (key != null && key.equals("gestureDrawerSwipeEnabled")) {
            if (AppSettings.preferences.getBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
                unlockDrawers();
            } else {
                drawerLayout.t(startMenuView, 1);
                drawerLayout.t(endMenuView, 1);
            }
        }
    }

    /**
     * Does nothing when the swipe setting is off. When it is on, each drawer view gets mode 0.
     */
    public final void unlockDrawers() {
        PrefsReader prefs = AppSettings.preferences;
        boolean swipeDefault = AppSettings.gestureDrawerSwipeDefault;
        if (prefs.getBoolean("gestureDrawerSwipeEnabled", swipeDefault)) {
            if (prefs.getBoolean("gestureDrawerSwipeEnabled", swipeDefault)) {
                drawerLayout.t(startMenuView, 0);
            }
            if (prefs.getBoolean("gestureDrawerSwipeEnabled", swipeDefault)) {
                drawerLayout.t(endMenuView, 0);
            }
        }
    }

    // Shows the policy screen until version 2 is accepted; otherwise the "DRAWER" feature flag picks the start screen.
    public static Fragment createStartFragment() {
        Fragment fragment;
        // A missing value reads as 0, so a fresh install always starts on PolicyAcceptFragment
        // until version 2 or higher is stored.
        if (AppSettings.preferences.sharedPreferences.getInt("currentAcceptedPolicyVersion", 0) < 2) {
            fragment = new PolicyAcceptFragment();
        } else {
            boolean drawerEnabled = true;
            try {
                // Same rule as isNewFeature: variant 1 or a failed lookup gives MasterFragment,
                // any other variant gives AppStartFragment.
                if (ConvertUtils.getVariant("DRAWER") != 1)
                    drawerEnabled = false;
            } catch (Exception e) {
                StreamResolver.buildUrl("f");
            }
            if (drawerEnabled) {
                return new MasterFragment();
            }
            fragment = new AppStartFragment();
        }
        return fragment;
    }

    private void initializeAds() {
        // Runs only while the manager has no consentInfo. Later creations reuse the stored info
        // and start no new request.
        ConsentManager manager = ConsentManager.getInstance();
        if (manager.consentInfo == null) {
            // Request parameters with debug off and no resource id or device ids, attached to the
            // info below.
            ConsentParams params = new ConsentParams();
            params.debugEnabled = false;
            params.resourceId = null;
            params.devicesIds = null;
            ConsentInformation info = (ConsentInformation) ((ConsentProvider) ConsentSdk.forContext(this).provider).createInfo();
            manager.consentInfo = info;
            NativeAdRenderer adRenderer = new NativeAdRenderer(this, manager);
            ConsentCallbacks callbacks = new ConsentCallbacks(manager);
            // updateRequested is set under the info's own lock, so other code taking that lock
            // sees a consistent value.
            synchronized (info.lock) {
                info.updateRequested = true;
            }
            info.params = params;
            ProgressListener loader = info.loader;
            // The request bundles the info's loader, this activity, the params, a renderer and
            // callbacks bound to the manager. It runs on the loader's executor.
            ConsentRequest requester = new ConsentRequest(loader, this, params, adRenderer, callbacks);
            ((Executor) loader.executor).execute(requester);
        }
    }
}
