/*
 * Switches one container among three child views (browser, files and downloads) and forwards this
 * fragment's lifecycle, menu and configuration callbacks to whichever view is current. showView
 * winds down the outgoing view and brings the incoming one up through attach, create, start and
 * resume before placing its view in the container. The starting view comes from the launch
 * intent's APP_START_VIEW extra, or else from the index that onSaveInstanceState stored in
 * ListCallback. A StartupHelper and a MainMenuHelper follow the fragment's lifecycle. Preference
 * changes are routed either to the browser's tabs or to the file view's root directory.
 */
package app.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.o4_2;

import java.util.ArrayList;
import java.util.List;

import ads.AdConfig;
import app.browser.BaseTabsController;
import app.files.HomeFragment;
import app.lists.EmptyListHolderAlt;
import app.mainmenu.DrawerListener;
import app.mainmenu.MainMenu;
import app.muxer.TrackFactory;
import app.prefs.PrefsReader;
import webview.BrowserTab;
import config.remote2.RemoteConfigHolder;
import container.MuxerFactory;
import filebrowser.FileBrowserView;
import fragment.LifecycleDelegate;
import valnonix.apps.vd.activity.MasterActivity;
import savedstate.ListCallback;
import settings2.AppSettings;
import app.player4.ColorAttributes;
import app.common.MainHandler;

public class MasterFragment extends Fragment implements IntentHandler, SharedPreferences.OnSharedPreferenceChangeListener {
    public TrackFactory browserView;
    public MainMenuHelper menuHelper;
    public ViewGroup container;
    public TrackFactory downloadView;
    public FileBrowserView fileView;
    /**
     * The receiver is in mode 1, so a SHOW_WEB_BROWSER_MSG broadcast switches to browserView
     * before loading its URL.
     */
    public final StartupHelper lifecycleHelper = new StartupHelper(new FragmentReceiver(this), new o4_2(this));
    /**
     * Null until the first showView; the lifecycle forwarders check for null, while isReady and
     * the options menu callbacks expect it to be set.
     */
    public LifecycleDelegate currentView;
    /**
     * Bundle from onCreate, handed to a view when showView creates it; null on a fresh start.
     */
    public Bundle savedState;

    public static boolean hasStartView(Intent intent, String str) {
        // Reads the extra without a default, so a missing extra or missing key never matches.
        String string = intent.getExtras() != null ? intent.getExtras().getString("APP_START_VIEW") : null;
        return string != null && string.equals(str);
    }

    @Override // app.main.IntentHandler
    public final boolean isReady() {
        // Reports the current view's handleBackPressed result.
        return currentView.handleBackPressed();
    }

    @Override // app.main.IntentHandler
    public final void handleIntent(Intent intent) {
        handleStartIntent(intent);
    }

    public final void showView(MuxerFactory muxerFactory) {
        LifecycleDelegate lifecycleDelegate = currentView;
        // Selecting the view that is already current does nothing, so repeated intents for the
        // same view do not restart it.
        if (muxerFactory == lifecycleDelegate) {
            return;
        }
        LifecycleDelegate lifecycleDelegate2 = this.currentView;
        if (lifecycleDelegate2 != null) {
            // The outgoing view is paused only if isMenuVisible holds and stopped only if
            // isHiddenState holds, the same checks onPause and onStop use.
            if (lifecycleDelegate2.isMenuVisible()) {
                this.currentView.onPause();
            }
            if (this.currentView.isHiddenState()) {
                this.currentView.onStop();
            }
        }
        MasterActivity masterActivity = (MasterActivity) requireActivity();
        masterActivity.drawerLayout.t(masterActivity.endMenuView, 1);
        this.currentView = muxerFactory;
        if (muxerFactory != null) {
            ((MasterActivity) requireActivity()).toolbarHolder.clearCustomViews();
            requireActivity().invalidateOptionsMenu();
            ((MasterActivity) requireActivity()).setProgressVisible(false);
            // Each bring-up step is gated by its own check on the view: attach, then create with
            // savedState and inflate into container, then start, then resume.
            if (this.currentView.isInPictureInPicture()) {
                this.currentView.onAttach(requireContext());
            }
            if (this.currentView.isFragmentReady()) {
                this.currentView.onCreate2(this.savedState);
                this.currentView.onCreateView(LayoutInflater.from(requireContext()), this.container, this.savedState);
            }
            if (this.currentView.hasOptionsMenu()) {
                this.currentView.onStart();
            }
            if (this.currentView.isHiddenState()) {
                this.currentView.onResume();
            }
        }
        LifecycleDelegate lifecycleDelegate3 = this.currentView;
        // Clears the container first, so only the current view's content is ever attached to it.
        this.container.removeAllViews();
        this.container.addView(lifecycleDelegate3.getView());
    }

    /**
     * Returns true only when the intent named one of the three views, in which case onCreateView
     * skips restoring the saved choice.
     */
    public final boolean handleStartIntent(Intent intent) {
        if (hasStartView(intent, "SHOW_BROWSER_VIEW_PARAM")) {
            showView(this.browserView);
            return true;
        }
        if (hasStartView(intent, "SHOW_FILE_VIEW_PARAM")) {
            showView(this.fileView);
            return true;
        }
        if (!hasStartView(intent, "SHOW_DOWNLOAD_VIEW_PARAM")) {
            return false;
        }
        showView(this.downloadView);
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LifecycleDelegate lifecycleDelegate = this.currentView;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onConfigurationChanged(configuration);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        lifecycleHelper.register(this);
        // Kept for showView, which runs later from onCreateView.
        this.savedState = bundle;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        this.currentView.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.container = viewGroup;
        MainMenuHelper mainMenuHelper = new MainMenuHelper(this);
        this.menuHelper = mainMenuHelper;
        Object defaultRecreate = Boolean.FALSE;
        // A flag saved by onSaveInstanceState reopens the main menu; remove consumes it so it
        // affects one recreation only, and a missing entry counts as false.
        Object recreate = ((ArrayMap) ListCallback.getInstance().values).remove("MASTER_FRAGMENT_MAIN_MENU_RECREATE");
        if ((Boolean) (recreate != null ? recreate : defaultRecreate)) {
            mainMenuHelper.show();
        }
        // Schedules the menu's hide task; onDestroy removes it if it is still pending.
        MainHandler.handler.postDelayed(mainMenuHelper.hideRunnable, MainMenu.DELAY_MS);
        if (!mainMenuHelper.isInflated()) {
            DrawerListener drawerListener = new DrawerListener(mainMenuHelper, 1);
            mainMenuHelper.activity.addDrawerListener(drawerListener);
        }
        List list = AdConfig.ALL_LOCATIONS;
        // Registered here and removed in onDestroy.
        RemoteConfigHolder.remoteConfig.addListener(mainMenuHelper.menuRef);
        // All three views are created before the intent is handled, because handleStartIntent and
        // showView need the target view to exist.
        this.browserView = new TrackFactory(1);
        // The file view is built with argument 1 on API 30 and above, and 0 below.
        this.fileView = Build.VERSION.SDK_INT >= 30 ? new FileBrowserView(1) : new FileBrowserView(0);
        this.downloadView = new TrackFactory(0);
        if (!handleStartIntent(requireActivity().getIntent())) {
            ListCallback listCallback = ListCallback.getInstance();
            if (listCallback.contains("MASTER_FRAGMENT_CURRENT_VC")) {
                // 0 = browser, 1 = files, 2 = downloads
                int intValue = (Integer) listCallback.get("MASTER_FRAGMENT_CURRENT_VC");
                // Any other saved index, like a missing entry, falls back to the browser.
                if (intValue == 0) {
                    showView(this.browserView);
                } else if (intValue == 1) {
                    showView(this.fileView);
                } else if (intValue == 2) {
                    showView(this.downloadView);
                } else {
                    showView(this.browserView);
                }
            } else {
                showView(this.browserView);
            }
        }
        PrefsReader prefsReader = AppSettings.preferences;
        // On the first run the main menu is opened and the start drawer hidden;
        // AppStartFragment.onCreate writes the same key, so if it ran first this is skipped.
        if (!prefsReader.getBoolean("wasApplicationMainViewShowed", false)) {
            prefsReader.putBoolean2("wasApplicationMainViewShowed", true);
            mainMenuHelper.show();
            mainMenuHelper.activity.setStartDrawerVisible(false);
        }
        ListCallback.getInstance().put("d", EmptyListHolderAlt.EMPTY);
        // Returns null; the child views are placed into the parent container received as viewGroup
        // instead.
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        lifecycleHelper.unregister(this);
        MainMenuHelper mainMenuHelper = this.menuHelper;
        MainHandler.handler.removeCallbacks(mainMenuHelper.hideRunnable);
        List list = AdConfig.ALL_LOCATIONS;
        RemoteConfigHolder.remoteConfig.removeListener(mainMenuHelper.menuRef);
        // Each view is destroyed only if it reports not destroyed, so no view gets onDestroy
        // twice.
        if (!this.browserView.isDestroyed()) {
            this.browserView.onDestroy();
        }
        if (!this.fileView.isDestroyed()) {
            this.fileView.onDestroy();
        }
        if (this.downloadView.isDestroyed()) {
            return;
        }
        this.downloadView.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
        LifecycleDelegate lifecycleDelegate = this.currentView;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onMultiWindowModeChanged(z);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return this.currentView.onOptionsItemSelected(menuItem);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        LifecycleDelegate lifecycleDelegate = this.currentView;
        // Pauses the current view only when isMenuVisible holds, the same test showView applies to
        // an outgoing view.
        if (lifecycleDelegate == null || !lifecycleDelegate.isMenuVisible()) {
            return;
        }
        this.currentView.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        LifecycleDelegate lifecycleDelegate = this.currentView;
        // Resumes the current view only when isHiddenState holds, matching the last step of
        // showView.
        if (lifecycleDelegate == null || !lifecycleDelegate.isHiddenState()) {
            return;
        }
        this.currentView.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ListCallback listCallback = ListCallback.getInstance();
        LifecycleDelegate lifecycleDelegate = this.currentView;
        TrackFactory trackFactory = this.browserView;
        // Saves the current view as 0 for browser, 1 for files or 2 for downloads, and 0 for
        // anything else, including null. Example: with fileView current, the first test finds it
        // is not browserView, the second matches, and 1 is stored.
        listCallback.putInt(lifecycleDelegate != trackFactory ? lifecycleDelegate == this.fileView ? 1 : lifecycleDelegate == this.downloadView ? 2 : 0 : 0, "MASTER_FRAGMENT_CURRENT_VC");
        if (!this.browserView.isDestroyed()) {
            this.browserView.onSaveInstanceState(bundle);
        }
        if (!this.fileView.isDestroyed()) {
            this.fileView.onSaveInstanceState(bundle);
        }
        if (!this.downloadView.isDestroyed()) {
            this.downloadView.onSaveInstanceState(bundle);
        }
        MainMenuHelper mainMenuHelper = this.menuHelper;
        // The menu is reopened after recreation only if it was inflated and the start drawer was
        // open; onCreateView consumes this flag.
        ListCallback.getInstance().putBoolean(mainMenuHelper.isInflated() && mainMenuHelper.activity.isStartDrawerOpen(), "MASTER_FRAGMENT_MAIN_MENU_RECREATE");
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (str == null) {
            return;
        }
        if (str.equals("webContentDarkening")) {
            MuxerFactory muxerFactory = this.browserView;
            // Browser changes apply only once the browser view has a delegate; before that they
            // are ignored here.
            if (muxerFactory.isDelegateSet()) {
                ((HomeFragment) muxerFactory.delegate).refreshTabs();
                return;
            }
            return;
        }
        if (str.equals("browserSearchEngine")) {
            MuxerFactory muxerFactory2 = this.browserView;
            if (muxerFactory2.isDelegateSet()) {
                // A search engine change is applied by resuming every open tab.
                for (BrowserTab browserTab : (ArrayList<BrowserTab>) ((HomeFragment) muxerFactory2.delegate).tabManager.tabs) {
                    browserTab.resume();
                }
                return;
            }
            return;
        }
        if (str.equals("browserUserAgent")) {
            MuxerFactory muxerFactory3 = this.browserView;
            if (muxerFactory3.isDelegateSet()) {
                ((HomeFragment) muxerFactory3.delegate).reloadTabsSettings();
                return;
            }
            return;
        }
        if (str.equals("browserSaveTabs")) {
            MuxerFactory muxerFactory4 = this.browserView;
            if (muxerFactory4.isDelegateSet()) {
                BaseTabsController baseTabsController = ((HomeFragment) muxerFactory4.delegate).tabManager;
                // Tabs are saved only when the option is now on.
                if (AppSettings.preferences.getBoolean("browserSaveTabs", AppSettings.saveTabsDefault)) {
                    baseTabsController.saveTabs();
                    return;
                }
                return;
            }
            return;
        }
        // Both keys reset the file view's root to AppSettings' download directory.
        if (str.equals("downloadDirectoryRoot")) {
            this.fileView.setRootDirectory(AppSettings.getDownloadDirectory());
        } else if (str.equals("fileShowCurrentFilePath")) {
            this.fileView.setRootDirectory(AppSettings.getDownloadDirectory());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Registers the receiver that onStop unregisters.
        lifecycleHelper.showBatteryOptimizationDialog();
        MainMenuHelper mainMenuHelper = this.menuHelper;
        MasterActivity masterActivity = mainMenuHelper.activity;
        // With gesture swipe enabled, the drawer layout's t method is called for the start menu
        // with argument 0; when swipe is disabled, nothing is called.
        if (AppSettings.preferences.getBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
            masterActivity.drawerLayout.t(masterActivity.startMenuView, 0);
        }
        // The drawer listener is added on start only while the menu is not inflated, and onStop
        // removes it every time.
        if (!mainMenuHelper.isInflated()) {
            DrawerListener drawerListener = mainMenuHelper.drawerListener;
            masterActivity.addDrawerListener(drawerListener);
        }
        LifecycleDelegate lifecycleDelegate = this.currentView;
        // Starts the current view only when hasOptionsMenu holds, the same test showView uses for
        // the start step.
        if (lifecycleDelegate == null || !lifecycleDelegate.hasOptionsMenu()) {
            return;
        }
        this.currentView.onStart();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Undoes the receiver registration that showBatteryOptimizationDialog made in onStart.
        ColorAttributes.unregisterLocalReceiver(lifecycleHelper.dialogHelper);
        MainMenuHelper mainMenuHelper = this.menuHelper;
        mainMenuHelper.activity.removeDrawerListener(mainMenuHelper.drawerListener);
        LifecycleDelegate lifecycleDelegate = this.currentView;
        // Stops the current view only when isHiddenState holds, as showView does for an outgoing
        // view.
        if (lifecycleDelegate == null || !lifecycleDelegate.isHiddenState()) {
            return;
        }
        this.currentView.onStop();
    }
}
