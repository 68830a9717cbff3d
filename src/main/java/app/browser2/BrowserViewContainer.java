/*
 * Builds and runs the in-app web browser screen: it creates the view tree and its controllers,
 * keeps them in step with the host's callbacks, and sends toolbar and menu actions to the current
 * tab. t inflates the layout and picks an adaptive or drawer tab manager from the FULLSCREEN
 * variant. It then wires the URL bar, bookmarks drawer, download button, fullscreen video and
 * search state around that one tab manager, and restores tabs from saved storage, from the
 * StateStore snapshot, or as one fresh tab. b adds drawer listeners and the download receiver, and
 * d removes them. w writes a bookmarks-drawer flag that the next t reads and removes, e closes the
 * first open layer, and onDestroy releases tabs, receivers and registrations.
 */
package app.browser2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import actions.AppActions;
import ads.AdManager;
import app.analytics2.AnalyticsHelper;
import app.bookmarks.BookmarkAdapter;
import bookmarks.BookmarksController;
import bookmarks.BookmarksDrawerListener;
import app.ui.ColorAttributes;
import browserstate.StateEntry;
import util.ResourceUtils;
import convert.ConvertUtils;
import controller.ViewController;
import app.browser5.HistoryManager;
import data.SavedTabsRepository;
import app.browser5.ServiceLocator;
import app.database.ops.DatabaseOperation;
import drawer.StartAndEndEdgesDrawerListener;
import settings.BaseSettingsActivity;
import flags.BitFlags;
import systemui.SystemUiController;
import holder.ObjectHolder;
import app.favicon.IconRenderer;
import lifecycle.AppLifecycleListener;
import listeners.ListenerEntry;
import settings.Settings2;
import locks.LockRegistry;
import log.Logger;
import mainmenu.MainMenuController;
import app.browser.menu.BrowserMenuBase;
import app.browser.menu.NavigationMoreActionsMenu;
import app.browser.menu.NavigationlessMoreActionsMenu;
import app.browser.menu.NewDownloadsSeenListener;
import orientation.ProgressCallback;
import app.popup.AnchoredPopup;
import app.popup.ItemFilter;
import app.prefs.PrefsReader;
import promo.PromoTracker;
import app.promo.DefaultLimits;
import tracking.ActivityTracker;
import scripts.ScriptProvider;
import app.browser4.ResourceRequestClient;
import settings2.AppSettings;
import state.StateStore;
import store.NewAppStore;
import tabs.AdaptiveTabManager;
import tabs.AdaptiveTabsCallback;
import tabs.BrowserTab;
import tabs.DrawerTabManager;
import tabs.TabManager;
import app.browser.TabsClickListener;
import app.browser.Tab;
import tabsapi.TabsSwitcher;
import app.tasks.TaskHandler;
import text.StringUtils;
import webbrowser.UrlEditListener;
import app.files.HomeFragment;
import workers.ServiceWorkerHolder;

import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.vq1;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.dialog.RatePromptCondition;
import base.ProgressController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.activity.SettingsActivity;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit.UrlEdit;

/**
 * Implements ItemFilter through accept, which handles toolbar and menu ids, and
 * AppLifecycleListener through clearDataOnExit; x adds this object to the application's lifecycle
 * listeners.
 */
public abstract class BrowserViewContainer extends m51
implements ItemFilter, AppLifecycleListener {

    public static final int NONE = 0;

    /**
     * Inflated in t and returned by p; every view lookup in t runs beneath it, so it stays null
     * until t has run.
     */
    public View rootView;
    /**
     * Set once in t to either an AdaptiveTabManager or a DrawerTabManager; nearly every action
     * reads the current tab through it, and onDestroy destroys its tabs.
     */
    public app.browser.BaseTabsController tabManager;
    /** The tab manager as the start page's shortcuts reach it (the same object as tabManager). */
    public app.browser.BaseTabsController navigator;
    public ViewController downloadFabController;
    public TaskHandler urlBarController;
    public BookmarksController bookmarkController;
    public MainMenuController drawerController;
    public ViewController fullscreenVideoController;
    public BrowserMenuBase toolbarHelper;
    /** The more-actions menu last built, which shows the new-downloads mark. */
    public app.downloads.DownloadsBadge downloadsBadge;
    /**
     * Registered in b for the download start and finish actions and unregistered in d, so it only
     * receives while between those two calls.
     */
    public BrowserBroadcastReceiver downloadReceiver;
    /**
     * Its payload holds the adblock broadcast receiver; x creates it once and registers it, and
     * onDestroy unregisters it.
     */
    public StateStore adblockReceiver;
    /**
     * Added to the activity's drawer listeners in b and removed in d.
     */
    public StartAndEndEdgesDrawerListener gestureListener;
    public ShortcutDialogAction shortcutHelper;
    /**
     * Holds the action bar display options that b reads before changing the bar, so that d can put
     * them back.
     */
    public int savedDisplayOptions;

    @Override
    public final View p() {
        return rootView;
    }

    @Override
    public final View t(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Set to 1 only when saved-tab storage holds at least one entry; this selects the first
        // restore path below.
        int hasSavedTabs = 0;
        rootView = layoutInflater.inflate(R.layout.browser_vc, viewGroup, false);

        ObjectHolder toolbarHolder = getToolbarHolder();
        MasterActivity mainActivity = (MasterActivity) y();
        View view = rootView;
        StateStore store = new StateStore(this);
        ProgressCallback progressCallback = new ProgressCallback(this);

        // The fullscreen tab layout is also used when the variant cannot be read
        int fullscreen;
        // Only variant value 1 selects the adaptive manager; a value of 0 or 2 selects the drawer
        // manager, and a read failure counts as 1.
        try {
            if (ConvertUtils.getVariant("FULLSCREEN") != 1) {
                fullscreen = 0;
            } else {
                fullscreen = 1;
            }
        } catch (Exception e) {
            Logger.report("f");
            fullscreen = 1;
        }

        app.browser.BaseTabsController tabManager2;
        if (fullscreen != 0) {
            // The tab manager receives the toolbar holder, the activity, the root view, a
            // StateStore and a ProgressCallback; the drawer branch passes the same arguments.
            AdaptiveTabManager adaptiveTabManager = new AdaptiveTabManager(toolbarHolder, mainActivity, view,
                    store, progressCallback);
            tabManager2 = adaptiveTabManager;
            adaptiveTabManager.layoutCallback = new AdaptiveTabsCallback(adaptiveTabManager);
            ViewStub stub = (ViewStub) view.findViewById(R.id.tabsScrollViewContainerStub);
            // The stub is inflated only while it is still in the tree, so the container lookup
            // below finds the inflated view in either case; updateLayout needs both scroll views
            // and the divider assigned first.
            if (stub != null) {
                stub.inflate();
            }
            View tabsContainerView = view.findViewById(R.id.tabsScrollViewContainer);
            adaptiveTabManager.tabsScrollViewContainer = tabsContainerView;
            adaptiveTabManager.portraitScrollView = (ScrollView) tabsContainerView.findViewById(R.id.tabsPortraitScrollView);
            adaptiveTabManager.landscapeScrollView = (HorizontalScrollView) tabsContainerView.findViewById(R.id.tabsLandscapeScrollView);
            adaptiveTabManager.toolbarDivider = tabsContainerView.findViewById(R.id.tabsToolbarDivider);
            adaptiveTabManager.updateLayout();
        } else {
            DrawerTabManager drawerTabManager = new DrawerTabManager(toolbarHolder, mainActivity, view,
                    store, progressCallback);
            tabManager2 = drawerTabManager;
            MasterActivity drawerActivity = tabManager2.activity;
            // In drawer mode the tab list lives in its own layout inside the start drawer, and its
            // add, incognito and remove-all buttons each get a TabsClickListener with a different
            // code.
            View drawerView = LayoutInflater.from(drawerActivity).inflate(R.layout.browser_vc_tabs_drawer, null);
            drawerView.findViewById(R.id.addTab).setOnClickListener(new TabsClickListener(drawerTabManager, 0));
            drawerView.findViewById(R.id.addIncognitoTab).setOnClickListener(new TabsClickListener(drawerTabManager, 1));
            drawerView.findViewById(R.id.removeAllTabs).setOnClickListener(new TabsClickListener(drawerTabManager, 2));
            tabManager2.tabContainer = (LinearLayout) (drawerTabManager.drawerScroll = (ScrollView) drawerView.findViewById(R.id.tabsScrollView))
                    .findViewById(R.id.tabsContainer);
            // Clearing the start drawer first ensures it holds only this tabs view, even when t
            // runs again for a recreated screen.
            drawerActivity.startDrawerContent.removeAllViews();
            drawerActivity.setStartDrawerView(drawerView);
        }
        // Both fields point at the same manager, so changes seen through one are seen through the
        // other.
        tabManager = tabManager2;
        navigator = tabManager2;
        // Observers are attached before any tab is restored or added, so the first tabs already
        // report toolbar offset, tab count and state changes.
        tabManager2.toolbarObservers.list.add(new ToolbarOffsetListener(this));
        tabManager.tabObservers.list.add(new TabsCountListener(this));
        ((List) tabManager.stateObservers.items).add(new TabStateListener(this));

        urlBarController = new TaskHandler(rootView, tabManager);

        MasterActivity bookmarksActivity = (MasterActivity) y();
        TabManager bookmarksTabManager = tabManager;
        // The bookmarks controller starts unregistered; b adds its two drawer listeners and
        // onDestroy undoes the bookmark-manager registration.
        BookmarksController bookmarks = new BookmarksController();
        bookmarks.bookmarksDrawerListener = new BookmarksDrawerListener(bookmarks, 0, 0);
        bookmarks.drawerListener = new BookmarksDrawerListener(bookmarks, 1, 0);
        bookmarks.registered = false;
        bookmarks.activity = bookmarksActivity;
        bookmarks.tabManager = bookmarksTabManager;
        bookmarkController = bookmarks;

        drawerController = new MainMenuController((MasterActivity) y(), tabManager);

        MasterActivity fabActivity = (MasterActivity) y();
        View fabRoot = rootView;
        TabManager fabTabManager = tabManager;
        MainMenuController menuController = drawerController;
        // The download button controller starts hidden with its show and hide animations
        // preloaded; b replays the show animation whenever isPlaying reports true.
        ViewController fab = new ViewController();
        fab.windowState = fabActivity;
        fab.host = fabTabManager;
        fab.mediaPanel = menuController;
        fab.fabVisible = false;
        View floatingActionButton = (FloatingActionButton) fabRoot.findViewById(R.id.downloadButton);
        fab.target = floatingActionButton;
        floatingActionButton.setOnClickListener(new app.executor.ItemClickListener(fab));
        fab.showAnimation = AnimationUtils.loadAnimation(fabActivity, R.anim.anim_fab_from_bottom_appear);
        fab.hideAnimation = AnimationUtils.loadAnimation(fabActivity, R.anim.anim_fab_to_bottom_disappear);
        downloadFabController = fab;

        View videoRoot = rootView;
        Activity videoActivity = (MasterActivity) y();
        ObjectHolder videoToolbarHolder = getToolbarHolder();
        Window window = videoActivity.getWindow();

        // The system-UI helper is tied to this window and the activity's toolbar holder; the video
        // controller below uses it while a custom view is shown.
        SystemUiController fullscreenState = new SystemUiController();
        fullscreenState.savedUiVisibility = -1;
        fullscreenState.savedBarsBehavior = -1;
        fullscreenState.searchBarWasVisible = null;
        fullscreenState.window = window;
        fullscreenState.searchBar = videoToolbarHolder;

        MasterActivity videoOwner = (MasterActivity) y();
        // e checks this controller's customView first and calls hide, so a fullscreen video is
        // closed before any other layer.
        ViewController video = new ViewController();
        video.contentView = videoRoot.findViewById(R.id.contentView);
        video.container = (ViewGroup) videoRoot.findViewById(R.id.videoPlayerView);
        video.systemUi = fullscreenState;
        video.target = videoOwner;
        video.host = videoOwner;
        fullscreenVideoController = video;

        TabManager ownerTabManager = tabManager;
        MasterActivity controllersActivity = (MasterActivity) y();
        TabManager controllersTabManager = tabManager;
        BookmarksController controllersBookmarks = bookmarkController;
        ViewController controllersVideo = fullscreenVideoController;
        ProgressController progressController = ((MasterActivity) y()).progressController;
        // The search state bundles the activity, tab manager, bookmarks, video and progress
        // controllers, and is installed as the tab manager's select listener.
        app.browser6.SearchViewState controllers = new app.browser6.SearchViewState();
        controllers.container = controllersActivity;
        controllers.toolbar = controllersTabManager;
        controllers.overlay = controllersBookmarks;
        controllers.customViews = controllersVideo;
        controllers.extra = progressController;
        ((app.browser.BaseTabsController) ownerTabManager).tabSelectListener = controllers;

        TabManager restoredTabManager = tabManager;
        // Only where the WebView feature is supported; the client holds the tab manager through a
        // WeakReference, so the shared service worker controller does not keep it alive, and
        // onDestroy clears the client.
        if (ResourceUtils.isFeatureSupported("SERVICE_WORKER_BASIC_USAGE")) {
            android.webkit.ServiceWorkerController workerController = ServiceWorkerHolder.getController();
            ResourceRequestClient client = new ResourceRequestClient();
            client.ownerRef = new WeakReference<>(restoredTabManager);
            workerController.setServiceWorkerClient(client);
        }

        boolean saveTabsDefault = AppSettings.BROWSER_SAVE_TABS_DEFAULT;
        // Restore order: with the save-tabs preference on and stored tabs present, those are
        // restored and the labeled break skips the rest; otherwise the StateStore snapshot is
        // used, and if that is also absent one new tab is added.
        restore: {
            if (AppSettings.prefs.getBoolean("browserSaveTabs", saveTabsDefault)) {
                SavedTabsRepository savedTabs = ServiceLocator.getTabManager();
                // The size check runs under TABS_LOCK, the same lock other code may hold while
                // editing that list.
                synchronized (LockRegistry.TABS_LOCK) {
                    if (savedTabs.items.size() > 0) {
                        hasSavedTabs = 1;
                    }
                }
                if (hasSavedTabs != 0) {
                    restoredTabManager.restoreSavedTabs();
                    break restore;
                }
            }
            if (StateStore.getInstance().contains("WEB_BROWSER_VC_BROWSER_TAB_ITEMS")) {
                StateStore tabItems = StateStore.getInstance();
                restoredTabManager.restoreTabs(tabItems.contains("WEB_BROWSER_VC_BROWSER_TAB_ITEMS")
                        ? (List) tabItems.get("WEB_BROWSER_VC_BROWSER_TAB_ITEMS")
                        : Collections.emptyList());
                // onTabsRestored runs only on the snapshot path; the saved-storage path calls
                // restoreSavedTabs alone.
                restoredTabManager.onTabsRestored();
            } else {
                // Reached when there is neither stored tab data nor a snapshot, so the screen
                // never opens without a tab.
                restoredTabManager.addTab();
            }
        }

        BookmarksController bookmarkController2 = bookmarkController;
        StateStore stateStore = StateStore.getInstance();
        Object fallback = Boolean.FALSE;
        // Removing the flag rather than reading it makes it one-shot: the bookmarks drawer is
        // recreated on the first t after w wrote true, not on later ones.
        Object recreate = ((ArrayMap) stateStore.payload).remove("WEB_BROWSER_VC_BROWSER_BOOKMARKS_RECREATE");
        // A missing flag counts as false, so a first launch does not open bookmarks.
        if ((Boolean) (recreate != null ? recreate : fallback)) {
            bookmarkController2.create();
        }

        // Marks in the shared StateStore that this screen has been built.
        StateStore.getInstance().put("l", StateEntry.INSTANCE);
        return rootView;
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);

        if (adblockReceiver == null) {
            adblockReceiver = new StateStore(16, new BrowserBroadcastReceiver(this, 0, 0));
        }
        ColorAttributes.registerReceiver((BroadcastReceiver) adblockReceiver.payload, new IntentFilter("ADBLOCK_WHITE_LIST_MODIFIED_MSG"));
        ColorAttributes.registerReceiver((BroadcastReceiver) adblockReceiver.payload, new IntentFilter("ADBLOCK_PARSING_ERROR_MSG"));

        PromoTracker.init();
        AppActions.init();

        // Registration here is what lets clearDataOnExit run on application exit.
        MyApplication.getInstance().addLifecycleListener(this);
    }

    @Override
    public final void w(Bundle bundle) {
        tabManager.onRefresh();
        BookmarksController bookmarkController2 = bookmarkController;
        StateStore store = StateStore.getInstance();
        boolean drawerOpen;
        // The drawer state is checked only once the bookmarks view exists; otherwise the flag is
        // stored as false.
        if (bookmarkController2.isCreated()) {
            MasterActivity activity = bookmarkController2.activity;
            NavigationView navigationView = activity.endMenuView;
            if (DrawerLayout.p(navigationView)) {
                drawerOpen = true;
            } else {
                drawerOpen = false;
            }
        } else {
            drawerOpen = false;
        }
        store.putBoolean(drawerOpen, "WEB_BROWSER_VC_BROWSER_BOOKMARKS_RECREATE");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Schedules a debounced analytics event on every resume.
        AnalyticsHelper.scheduleDebouncedEvent("web_browser");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        StateStore receiverHolder = adblockReceiver;
        if (receiverHolder != null) {
            ColorAttributes.unregisterReceiver((BroadcastReceiver) receiverHolder.payload);
        }

        TabManager manager = tabManager;

        if (ResourceUtils.isFeatureSupported("SERVICE_WORKER_BASIC_USAGE")) {
            ServiceWorkerHolder.getController().setServiceWorkerClient(null);
        }

        // Every tab is destroyed before the views are removed and the list is cleared, so no tab
        // is left alive without a list entry pointing at it.
        ArrayList<Tab> tabs = ((app.browser.BaseTabsController) manager).tabs;
        for (Tab tab : tabs) {
            tab.destroy();
        }

        manager.contentContainer.removeAllViews();
        ((app.browser.BaseTabsController) manager).tabContainer.removeAllViews();
        tabs.clear();

        BookmarksController bookmarkController2 = bookmarkController;
        // The adapter is registered only after the bookmarks view is created, and the controller
        // only while registered is true; the flag is reset so a second teardown skips it.
        if (bookmarkController2.isCreated()) {
            BookmarkAdapter bookmarkAdapter = bookmarkController2.adapter;
            ServiceLocator.getBookmarkManager().removePending(bookmarkAdapter);
        }
        if (bookmarkController2.registered) {
            ServiceLocator.getBookmarkManager().removePending(bookmarkController2);

            bookmarkController2.registered = false;
        }

        // findEntry may return null when this object was never tracked, in which case nothing is
        // removed.
        ActivityTracker registry = Settings2.activityTracker;
        ListenerEntry entry = registry.findEntry(this);
        if (entry != null) {
            registry.entries.remove(entry);
        }
    }


    @Override
    public final void b() {
        super.b();

        g.b_2 supportActionBar = ((MasterActivity) y()).getSupportActionBar();
        savedDisplayOptions = supportActionBar.getDisplayOptions();
        supportActionBar.p(false);
        supportActionBar.o();

        y().setTitle(R.string.browserViewContainerTitle);

        ((MasterActivity) y()).progressController.visible = true;
        tabManager.onBack();

        BookmarksController bookmarkController2 = bookmarkController;
        MasterActivity activity = bookmarkController2.activity;
        boolean swipeDefault = AppSettings.GESTURE_DRAWER_SWIPE_ENABLED_DEFAULT;
        // Swipe access to the bookmarks drawer is configured only when the gesture preference is
        // on, which defaults to AppSettings.GESTURE_DRAWER_SWIPE_ENABLED_DEFAULT.
        if (AppSettings.prefs.getBoolean("gestureDrawerSwipeEnabled", swipeDefault)) {
            activity.drawerLayout.t(activity.endMenuView, 0);
        }
        // This listener is added only while the bookmarks view has not been created; the other
        // listener is added every time, and d removes both.
        if (!bookmarkController2.isCreated()) {
            activity.addDrawerListener(bookmarkController2.bookmarksDrawerListener);
        }
        activity.addDrawerListener(bookmarkController2.drawerListener);

        ViewController downloadFabController2 = downloadFabController;
        // Shows the download button with its entrance animation only when the controller reports
        // it is playing.
        if (downloadFabController2.isPlaying()) {
            ((FloatingActionButton) downloadFabController2.target).setImageResource(R.drawable.ic_fab_add_download);
            ((FloatingActionButton) downloadFabController2.target).setVisibility(View.VISIBLE);
            ((FloatingActionButton) downloadFabController2.target).startAnimation((Animation) downloadFabController2.showAnimation);
        }

        ((MasterActivity) y()).addDrawerListener(gestureListener);

        BrowserBroadcastReceiver receiver = downloadReceiver;
        ColorAttributes.registerReceiver(receiver, new IntentFilter("DOWNLOAD_START_RESP"));
        ColorAttributes.registerReceiver(receiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));

        BrowserMenuBase menu = toolbarHelper;
        // toolbarHelper stays null until n first builds the menu, so the post-bind step is skipped
        // before that.
        if (menu != null) {
            menu.onPostBind();
        }
    }

    @Override
    public final void d() {
        super.d();

        g.b_2 supportActionBar = ((MasterActivity) y()).getSupportActionBar();
        supportActionBar.setDisplayOptions(savedDisplayOptions);

        getToolbarHolder().reset();

        // Clearing the overlay and resetting extra to null means the next search action in accept
        // adds the tab's search view again instead of assuming it is still there.
        ObjectHolder holder = getToolbarHolder();
        ((FrameLayout) ((app.browser6.SearchViewState) holder).overlay).removeAllViews();
        ((app.browser6.SearchViewState) holder).extra = null;

        ProgressController progressController = ((MasterActivity) y()).progressController;
        progressController.visible = false;
        ((ProgressBar) progressController.progressBar).setVisibility(View.INVISIBLE);

        tabManager.onForward();

        BookmarksController bookmarkController2 = bookmarkController;
        BookmarksDrawerListener drawerListener = bookmarkController2.bookmarksDrawerListener;
        MasterActivity activity = bookmarkController2.activity;
        activity.removeDrawerListener(drawerListener);
        activity.removeDrawerListener(bookmarkController2.drawerListener);

        ((MasterActivity) y()).removeDrawerListener(gestureListener);

        ColorAttributes.unregisterReceiver(downloadReceiver);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final boolean e() {

        ViewController video = fullscreenVideoController;
        if (video.customView != null) {
            video.hide();
            return true;
        }

        BookmarksController bookmarkController2 = bookmarkController;
        if (bookmarkController2.isCreated()) {
            BookmarkAdapter bookmarkAdapter = bookmarkController2.adapter;
            // Any adapter mode other than 1 is first set back to 1, which uses up one call before
            // the drawer itself is closed.
            if (bookmarkAdapter.mode != 1) {
                bookmarkAdapter.setMode(1);
                return true;
            }
            MasterActivity activity = bookmarkController2.activity;
            NavigationView navigationView = activity.endMenuView;
            if (DrawerLayout.p(navigationView)) {
                activity.drawerLayout.c(activity.endMenuView);
                return true;
            }
        }

        // The tab switcher is checked before the URL bar, so with both open the switcher closes
        // first.
        if (tabManager.isTabsShown()) {
            tabManager.hideTabs();
            return true;
        }

        if (((ViewGroup) urlBarController.primary).getVisibility() == View.VISIBLE) {
            urlBarController.hideViewContainer();
            return true;
        }

        Tab tab = tabManager.getCurrentTab();
        if (tab != null) {
            ObjectHolder searchHolder = tab.toolbarHolder;
            View searchLayout = tab.searchView;
            // Search counts as open only when the toolbar container is visible and
            // currently holds this tab's search view.
            if (((FrameLayout) ((app.browser6.SearchViewState) searchHolder).overlay).getVisibility() == View.VISIBLE && ((FrameLayout) ((app.browser6.SearchViewState) searchHolder).overlay).indexOfChild(searchLayout) != -1) {
                BrowserTab searchTab = tabManager.getCurrentTab();
                if (searchTab != null) {
                    searchTab.closeSearch();
                }
                return true;
            }
        }

        // onUserNavigation runs before goBack so the tab sees the step as one the user started.
        BrowserTab tab2 = tabManager.getCurrentTab();
        if (tab2 != null && tab2.canGoBack()) {
            BrowserTab tab3 = tabManager.getCurrentTab();
            if (tab3 != null) {
                tab3.onUserNavigation();
                tab3.goBack();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void f(boolean z) {
        setTabletActionsVisible(((MaterialToolbar) ((app.browser6.SearchViewState) getToolbarHolder()).toolbar).getMenu());
        for (Tab tab : (ArrayList<Tab>) tabManager.tabs) {
            tab.setNightMode(z);
        }
    }

    @Override
    public final boolean g(MenuItem menuItem) {
        accept(menuItem.getItemId());
        return true;
    }

    /**
     * Hides the URL bar container and the soft keyboard together; the menu and tabs actions call
     * it so neither stays over the new UI.
     */
    public final void hideUrlBar() {
        urlBarController.hideViewContainer();
        StringUtils.hideKeyboard(rootView);
    }

    /**
     * Clears WebView form data, HTTP auth, cookies, geolocation grants and web storage, then
     * history, then releases every tab.
     */
    public final void clearBrowsingData() {
        WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(z());
        webViewDatabase.clearFormData();
        webViewDatabase.clearHttpAuthUsernamePassword();
        CookieManager.getInstance().removeAllCookies(null);
        GeolocationPermissions.getInstance().clearAll();
        WebStorage.getInstance().deleteAllData();
        
        HistoryManager history = ServiceLocator.getHistoryManager();
        // The in-memory history list is emptied and a database operation is queued under
        // HISTORY_LOCK, so no other writer runs between the two steps.
        synchronized (LockRegistry.HISTORY_LOCK) {
            history.history.items.clear();
            history.dispatcher.enqueue(new DatabaseOperation(0, "history"));
        }

        for (Tab tab : (ArrayList<Tab>) tabManager.tabs) {
            tab.release();
        }
    }

    public final void updateTabCountIcon() {
        // Redraws the tab-count icon in the theme's colorOnBackground.
        applyToolbarIcon(getToolbarHolder(), vq1.j(R.attr.colorOnBackground, z(), "l"));
    }

    public final ObjectHolder getToolbarHolder() {
        return ((MasterActivity) y()).toolbarHolder;
    }

    /**
     * Reads the FULLSCREEN variant the same way t does: with the drawer manager the icon goes on
     * the navigation button, and with the adaptive manager, or after a read failure, it goes on
     * the tabs menu item.
     */
    public final void applyToolbarIcon(ObjectHolder holder, int i) {
        BitmapDrawable createTabCountIcon = createTabCountIcon(i);

        boolean fullscreen;
        try {
            fullscreen = ConvertUtils.getVariant("FULLSCREEN") == 1;
        } catch (Exception e) {
            Logger.report("f");
            fullscreen = true;
        }

        if (!fullscreen) {
            ((MaterialToolbar) ((app.browser6.SearchViewState) holder).toolbar).setNavigationIcon(createTabCountIcon);
            return;
        }

        MenuItem findItem = ((MaterialToolbar) ((app.browser6.SearchViewState) holder).toolbar).getMenu().findItem(R.id.tabs);
        if (findItem != null) {
            // The menu-item path builds a second icon in the toolbar-on colour and uses it instead
            // of the one passed in; if the menu has no tabs item yet, nothing changes.
            int color = vq1.j(R.attr.libCommonToolbarOnColor, z(), "l");
            findItem.setIcon(createTabCountIcon(color));
        }
    }

    /**
     * Draws a square bitmap of toolbarIconSize: an incognito glyph tinted with the given colour
     * for an incognito tab, otherwise the tab count drawn with IconRenderer.
     */
    public final BitmapDrawable createTabCountIcon(int i) {
        Bitmap createTabCountIcon;
        if (tabManager.isCurrentIncognito()) {
            Context context = z();
            int k = StringUtils.getDimensionPixelSize(R.dimen.toolbarIconSize);
            createTabCountIcon = Bitmap.createBitmap(k, k, Bitmap.Config.ARGB_8888);
            Drawable drawable = com.bumptech.glide.c_2.W(ResourceUtils.getDrawable(context, R.drawable.ic_menu_toolbar_browser_tab_incognito));
            // mutate keeps the tint on this drawable copy instead of on the shared resource state.
            drawable.mutate();
            DrawableCompat.setTint(drawable, i);
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, k, k);
            drawable.draw(new Canvas(createTabCountIcon));
        } else {
            // Counts up to 99 are drawn as digits and larger ones as an infinity sign: 7 tabs
            // shows "7", 100 shows "∞".
            String valueOf = tabManager.tabs.size() <= 99 ? String.valueOf(tabManager.tabs.size()) : "\u221e";
            int k = StringUtils.getDimensionPixelSize(R.dimen.toolbarIconSize);
            int padding = StringUtils.getDimensionPixelSize(R.dimen.toolbarIconPadding);
            // Two of the sizes scale with the system display density: at density 3.0, density
            // times 2 gives 6 pixels.
            createTabCountIcon = IconRenderer.drawLetterIcon(k, (int) (Resources.getSystem().getDisplayMetrics().density * 2), padding, (int) (2 * Resources.getSystem().getDisplayMetrics().density), i, valueOf, k / 2 - padding / 2, i);
        }
        return new BitmapDrawable(z().getResources(), createTabCountIcon);
    }

    @Override
    public final void clearDataOnExit() {
        boolean clearDefault = AppSettings.BROWSER_CLEAR_DATA_ON_EXIT_DEFAULT;
        if (AppSettings.prefs.getBoolean("browserClearDataOnExit", clearDefault)) {
            clearBrowsingData();
        }
    }

    /**
     * The script is fetched once and injected into every tab before any tab reloads, so each
     * reload already runs with it.
     */
    public final void reloadTabsSettings() {
        TabManager manager = tabManager;
        String script = ScriptProvider.getScript();
        for (Tab tab : (ArrayList<Tab>) ((app.browser.BaseTabsController) manager).tabs) {
            tab.injectScript(script);
        }
        for (Tab tab : (ArrayList<Tab>) tabManager.tabs) {
            tab.reload();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        setTabletActionsVisible(((MaterialToolbar) ((app.browser6.SearchViewState) getToolbarHolder()).toolbar).getMenu());
        tabs.TabManager manager = tabManager;
        ProgressCallback orientationTracker = manager.orientationTracker;
        Integer valueOf = Integer.valueOf(Resources.getSystem().getConfiguration().orientation);
        Integer lastOrientation = orientationTracker.lastOrientation;
        if (!lastOrientation.equals(valueOf)) {
            orientationTracker.lastOrientation = valueOf;
            // The stored orientation is updated before updateLayout runs, so a repeated change to
            // the same orientation does no further work.
            manager.updateLayout();
        }
        for (Tab tab : (ArrayList<Tab>) ((app.browser.BaseTabsController) manager).tabs) {
            tab.onConfigurationChanged(configuration);
        }
    }

    @Override
    public final boolean n(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.browser_vc_actions, menu);

        updateTabCountIcon();

        boolean hideTabs;
        // Variant 2 hides the tabs button; any other value, or a read failure, leaves it shown.
        try {
            hideTabs = ConvertUtils.getVariant("FULLSCREEN") == 2;
        } catch (Exception e) {
            Logger.report("f");
            hideTabs = false;
        }
        if (hideTabs) {
            MenuItem findItem = menu.findItem(R.id.tabs);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
        setTabletActionsVisible(menu);
        AnchoredPopup popup = toolbarHelper;
        // The more-actions menu is created only once and reused on later calls.
        if (popup == null) {
            toolbarHelper = createToolbarHelper((MaterialToolbar) ((app.browser6.SearchViewState) getToolbarHolder()).toolbar);
        } else {
            PopupWindow popupWindow = popup.popupWindow;
            if (popupWindow != null) {
                popupWindow.getContentView();
            }
        }
        StringUtils.tintMenuIcons(vq1.j(R.attr.libCommonIconColorOnSurface, z(), "l"), menu);
        return true;
    }

    /**
     * Builds the more-actions menu from the DRAWER variant: value 2 selects the menu with an
     * unseen-downloads mark and a listener on the downloaded-files item; any other value or a read
     * failure selects the other menu.
     */
    public final BrowserMenuBase createToolbarHelper(MaterialToolbar materialToolbar) {
        BrowserMenuBase menu;
        boolean navigationless;
        try {
            navigationless = ConvertUtils.getVariant("DRAWER") == 2;
        } catch (Exception e) {
            Logger.report("f");
            navigationless = false;
        }
        if (navigationless) {
            NavigationMoreActionsMenu navigationlessMenu = new NavigationMoreActionsMenu(materialToolbar, tabManager, this);
            menu = navigationlessMenu;
            navigationlessMenu.unseenBadge = new w0_2((Object) null);
            menu.itemViews.put(R.id.downloadedFiles, new NewDownloadsSeenListener());
        } else {
            menu = new NavigationlessMoreActionsMenu(materialToolbar, tabManager, this);
        }
        // The same menu is kept as downloadsBadge and returned for the caller to store as
        // toolbarHelper.
        downloadsBadge = menu;
        return menu;
    }

    /**
     * Does nothing until the bookmarks view has been created.
     */
    public static void refreshBookmarks(BrowserViewContainer container) {
        BookmarksController controller = container.bookmarkController;
        if (controller.isCreated()) {
            controller.refresh();
        }
    }

    /**
     * Forward, refresh and home are shown only when the system screen is at least 600dp wide: 600
     * shows them, 599 hides them; items missing from the menu are skipped.
     */
    public static void setTabletActionsVisible(Menu menu) {
        boolean z = Resources.getSystem().getConfiguration().screenWidthDp >= 600;
        MenuItem findItem = menu.findItem(R.id.forward);
        if (findItem != null) {
            findItem.setVisible(z);
        }
        MenuItem findItem2 = menu.findItem(R.id.refresh);
        if (findItem2 != null) {
            findItem2.setVisible(z);
        }
        MenuItem findItem3 = menu.findItem(R.id.home);
        if (findItem3 != null) {
            findItem3.setVisible(z);
        }
    }

    @Override
    public final boolean accept(int i) {
        if (i == R.id.moreActionsMenu) {
            toolbarHelper.show();
            hideUrlBar();
            return true;
        }
        if (i == R.id.home) {
            TabManager manager = tabManager;
            BrowserTab tab = manager.getCurrentTab();
            // Without a current tab the home action does nothing but still returns true; with one,
            // the tab's state is reset before the start page loads.
            if (tab != null) {
                tab.resetState();
                String homePageUrl = AppSettings.getStartPage();

                tab.onUserNavigation();
                manager.loadUrl(tab, homePageUrl);
            }
            return true;
        }
        if (i == R.id.addRemoveBookmark) {
            StringUtils.toggleBookmark(tabManager);
            return true;
        }
        if (i == R.id.bookmarks) {
            BookmarksController bookmarkController2 = bookmarkController;
            // create runs before the end drawer is opened, so the drawer opens with its bookmarks
            // content in place.
            bookmarkController2.create();
            MasterActivity activity = bookmarkController2.activity;
            activity.drawerLayout.r(activity.endMenuView, true);
            return true;
        }
        if (i == R.id.addTab) {
            tabManager.addTab();
            // The tab-count icon is redrawn after each add, since it shows the new count.
            updateTabCountIcon();
            return true;
        }
        if (i == R.id.addIncognitoTab) {
            TabManager manager = tabManager;
            manager.addIncognitoTab(AppSettings.getStartPage());
            updateTabCountIcon();
            return true;
        }
        if (i == R.id.addShortCut) {
            shortcutHelper.showAddShortcutDialog();
            return true;
        }
        if (i == R.id.downloadedFiles) {
            Context context = z();
            context.startActivity(BaseSettingsActivity.createIntent(context, "", tabManager.getCurrentUrl()));
            return true;
        }
        if (i == R.id.tabs) {
            TabsSwitcher switcher = tabManager;
            if (switcher.isTabsShown()) {
                switcher.hideTabs();
            } else {
                switcher.showTabs();
            }
            hideUrlBar();
            return true;
        }
        if (i == R.id.search) {
            Tab tab = tabManager.getCurrentTab();
            if (tab != null) {
                app.browser6.SearchViewState searchHolder = tab.toolbarHolder;
                View searchLayout = tab.searchView;

                // extra records which view the overlay holds, so the tab's search view is swapped
                // in only when it is not already there; e checks this same overlay.
                if (((View) searchHolder.extra) != searchLayout) {
                    ((FrameLayout) searchHolder.overlay).removeAllViews();
                    searchHolder.extra = null;
                    ((FrameLayout) searchHolder.overlay).addView(searchLayout);
                    searchHolder.extra = searchLayout;
                }

                ((FrameLayout) searchHolder.overlay).setVisibility(View.VISIBLE);
                ((MaterialToolbar) searchHolder.toolbar).setVisibility(View.GONE);
                EditText editText = (EditText) tab.searchView.findViewById(R.id.search);
                editText.requestFocus();
                StringUtils.showKeyboard(editText);
            }
            return true;
        }
        if (i == R.id.forward) {
            BrowserTab tab = tabManager.getCurrentTab();
            if (tab != null) {
                tab.onUserNavigation();
                tab.goForward();
            }
            return true;
        }
        if (i == R.id.refresh) {
            BrowserTab tab = tabManager.getCurrentTab();
            if (tab != null) {
                tab.reload();
            }
            return true;
        }
        if (i == R.id.adBlock) {

            Context context = z();
            String url = tabManager.getCurrentUrl();
            Intent intent = new Intent(context, AdBlockSettingsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("CURRENT_PAGE_URL_PARAM", url);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return true;
        }
        if (i == R.id.darkMode) {
            boolean darkeningDefault = AppSettings.WEB_CONTENT_DARKENING_DEFAULT;
            PrefsReader prefs = AppSettings.prefs;
            // Flips the stored darkening preference; its first toggle starts from
            // WEB_CONTENT_DARKENING_DEFAULT.
            prefs.putBoolean("webContentDarkening", !prefs.getBoolean("webContentDarkening", darkeningDefault));
            return true;
        }
        if (i == R.id.desktopMode) {
            // Switches the user agent between types 5 and 1: when type 5 matches, 1 is set,
            // otherwise 5.
            if (BitFlags.matches(AppSettings.getUserAgentType(), 5)) {
                AppSettings.setUserAgent(1);
            } else {
                AppSettings.setUserAgent(5);
            }
            return true;
        }
        if (i == R.id.clearData) {
            clearBrowsingData();
            com.bumptech.glide.c_2.Q(z(), R.string.dataClearedMsg);
            return true;
        }
        if (i == R.id.newAppVersion) {
            AppActions.openUrl(z(), new NewAppStore().getNewAppUrl());
            return true;
        }
        if (i == R.id.buyProVersion) {
            AppActions.openProVersion(z());
            PromoTracker.logClick("in_house_banner_main_menu", "video_downloader_pro");
            return true;
        }
        if (i == R.id.share) {
            AppActions.shareApp(z(), "share_button");
            RatePromptCondition ratingPrefs = DefaultLimits.DEFAULT_LIMITS;
            ratingPrefs.getPreferences();
            // After sharing, the stored positive-action count is reset to 0.
            ratingPrefs.getPreferences().edit().putInt("POSITIVE_ACTION_COUNT_KEY", 0).apply();
            return true;
        }
        if (i == R.id.tutorial) {
            AppActions.openTutorial(z());
            return true;
        }
        if (i == R.id.settings) {

            Context context = z();
            String url = tabManager.getCurrentUrl();
            Intent intent = new Intent(context, SettingsActivity.class);
            // The page URL is passed only when it is not empty, while the adblock settings screen
            // receives it in every case.
            if (StringUtils.isNotEmpty(url)) {
                intent.putExtra("current_page_url", url);
            }
            context.startActivity(intent);
            return true;
        }
        if (i == R.id.quit) {
            AdManager.clearSessionAndExit(y());
            return true;
        }

        // Any id not listed above is left unhandled.
        return false;
    }

    /**
     * Does nothing until the bookmarks view has been created.
     */
    public static void closeBookmarksDrawer(BrowserViewContainer container) {
        BookmarksController controller = container.bookmarkController;
        if (controller.isCreated()) {
            controller.close();
        }
    }

    /**
     * Adds a text watcher and three callbacks to the URL field; the clear listener gets the same
     * watcher, and the cast means this must be a HomeFragment or a ClassCastException is thrown.
     */
    public final void attachUrlEditListeners(UrlEdit urlEdit) {
        UrlTextWatcher textWatcher = new UrlTextWatcher(this);
        urlEdit.addTextChangedListener(textWatcher);
        UrlClearListener actionListener = new UrlClearListener(this, textWatcher);
        List list = (List) urlEdit.callbacks.items;
        list.add(actionListener);
        UrlEditListener editListener = new UrlEditListener(this);
        List list2 = (List) urlEdit.callbacks.items;
        list2.add(editListener);
        HomeFragment webBrowser = (HomeFragment) this;
        UrlEditListener webBrowserListener = new UrlEditListener(webBrowser);
        List list3 = (List) urlEdit.callbacks.items;
        list3.add(webBrowserListener);
    }

    /**
     * Timers are resumed in every tab before any tab reloads.
     */
    public final void refreshTabs() {
        for (Tab tab : (ArrayList<Tab>) tabManager.tabs) {
            tab.resumeTimers();
        }
        for (Tab tab2 : (ArrayList<Tab>) tabManager.tabs) {
            tab2.reload();
        }
    }

}
