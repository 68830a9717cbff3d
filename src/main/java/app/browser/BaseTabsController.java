/*
 * Owns the browser tabs and keeps three things in step: the tabs list, the tab views in
 * tabContainer, and the single WebView in webViewContainer that marks the current tab. createTab
 * builds new tabs and selectTab shows them. selectTab swaps the WebView and start page, activates
 * the tab and decides whether the web view or the empty view is visible. Tab state leaves through
 * onRefresh and saveTabs and comes back through restoreSavedTabs and restoreTabs, which build only
 * the current tab fully. Subclasses decide where the list is shown and supply the layout type and
 * the show, hide and attach hooks.
 */
package app.browser;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.actions.TabAction;
import app.browser2.StartPageView;
import app.browser5.ServiceLocator;
import app.browser5.TabManager;
import app.bookmarks2.IconEntry;
import locks.LockRegistry;
import app.database.ops.DatabaseOperation;
import app.database.ops.TransactionBatch;
import app.progress.ProgressCallback;
import app.browser6.SearchViewState;
import listeners.ListCallback;
import app.tabs.TabIds;
import app.ui.ColorAttributes;
import app.common.MainHandler;
import webview.BrowserTab;
import app.webview.ToolbarCallbacks;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import settings2.AppSettings;

public abstract class BaseTabsController extends tabs.TabManager implements ToolbarCallbacks {
  public static final int DEFAULT_TAB_KIND = 0;
  public final MasterActivity activity;
  public final FrameLayout emptyViewContainer;
  public final ListCallback sessionStore;
  public final ProgressCallback tabCache;
  public final ProgressCallback tabPool;
  public final OutputConfig navigationHistory;
  /**
   * Set by subclasses before any tab is created; createTab, closeAllTabs and the layout listener
   * all use it.
   */
  public LinearLayout tabContainer;
  public SearchViewState tabSelectListener;
  /**
   * Tab objects in display order; a tab's index here is also its position in tabContainer and the
   * id it gets in buildTabItems.
   */
  public final ArrayList tabs;
  public final SearchViewState host;
  public final RefreshRunnable showTabsTask;
  public final TabsState tabsState;
  /**
   * Holds at most the current tab's WebView; getCurrentTab reads its first child, so this
   * container alone defines which tab is current.
   */
  public final FrameLayout webViewContainer;

  public final Handler handler;
  public final TabListenerDispatcher listenerDispatcher;
  public final TabSnapshotter snapshotter;
  public final ActionClickListener firstRefreshTask;
  public final ActionClickListener secondRefreshTask;
  public final LayoutSizeListener layoutListener;
  /** The listener lists under the names the browser screen uses. */
  public final TabListenerDispatcher toolbarObservers;
  public final TabsState tabObservers;
  public final CompositeListener stateObservers;

  public BaseTabsController(SearchViewState host, MasterActivity activity, View container, ListCallback sessionStore, ProgressCallback tabCache) {
    // The layout listener, handler and show task must exist before attachListeners runs. The
    // handler posts showTabsTask there, and detachListeners drops it again.
    this.layoutListener = new LayoutSizeListener(this);
    Looper looper = ColorAttributes.getMainLooper();
    this.handler = new Handler(looper);
    this.showTabsTask = new RefreshRunnable(this);
    this.firstRefreshTask = new ActionClickListener(this, 0);
    this.secondRefreshTask = new ActionClickListener(this, 1);
    this.host = host;
    this.activity = activity;
    webViewContainer = container.findViewById(R.id.browserViewContainer);
    emptyViewContainer = container.findViewById(R.id.emptyViewContainer);
    this.sessionStore = sessionStore;
    this.tabCache = tabCache;
    Object config = TabSnapshotter.SNAPSHOT_CONFIG;
    Context context = container.getContext();
    // Snapshots are sized from the web view container, or from the empty view container when only
    // that one is visible.
    TabSnapshotter s = new TabSnapshotter();
    s.context = context;
    s.primaryView = webViewContainer;
    s.fallbackView = emptyViewContainer;
    snapshotter = s;
    TabsState state = new TabsState();
    state.listeners = new ArrayList(4);
    state.weakListeners = new ArrayList(4);
    tabsState = state;
    TabListenerDispatcher listener = new TabListenerDispatcher();
    listener.listeners = new ArrayList(4);
    listener.weakListeners = new ArrayList(4);
    listenerDispatcher = listener;
    navigationHistory = new OutputConfig();
    tabs = new ArrayList(16);
    tabPool = new ProgressCallback(15);
    // list and listeners refer to the same ArrayList in both objects, so adding through either
    // name changes the same list.
    listener.list = listener.listeners;
    state.list = state.listeners;
    toolbarObservers = listener;
    tabObservers = state;
    stateObservers = navigationHistory;
    contentContainer = webViewContainer;
  }

  @Override
  public final void onTabsRestored() {
    onTabsShown();
  }

  @Override
  public final void addTab() {
    openHomeTab();
  }

  @Override
  public final void addIncognitoTab(String url) {
    openNewTab(url);
  }

  @Override
  public void updateLayout() {
    layoutTabs();
  }

  @Override
  public final void loadUrl(tabs.BrowserTab browserTab, String url) {
    Tab tab = (Tab) browserTab;
    tab.loadUrl(url);
    updateVisibility(tab, url);
  }

  @Override
  public final boolean isTabsShown() {
    return isToolbarVisible();
  }

  @Override
  public final void showTabs() {
    onTitleChanged();
  }

  @Override
  public final void hideTabs() {
    onStop();
  }

  /**
   * Guarded by hasLayout, so repeated calls while attached neither post showTabsTask again nor
   * register the layout listener twice. If the view tree is no longer alive the flag stays false,
   * and the next call posts the task and runs onTabsAttached again.
   */
  public final void attachListeners() {
    LayoutSizeListener listener = layoutListener;
    if (!listener.hasLayout) {
      handler.post(showTabsTask);
      if (!listener.hasLayout) {
        if (listener.owner.tabContainer.getViewTreeObserver().isAlive()) {
          listener.owner.tabContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
          listener.hasLayout = true;
        }
      }

      // Both subclasses post a task for the current tab here and return early when there is none.
      onTabsAttached();
    }
  }

  public final void closeAllTabs() {
    // Only the current tab needs deactivate before destroy, since selectTab deactivates a tab when
    // it stops being current.
    Tab current = getCurrentTab();
    ArrayList<BrowserTab> tabList = tabs;
    for (BrowserTab tab : tabList) {
      if (tab == current) {
        tab.deactivate();
      }
      tab.destroy();
    }
    tabContainer.removeAllViews();
    // webViewContainer is not touched, but getCurrentTab now returns null because findTabByView
    // finds no match in the empty list. The next selectTab therefore swaps in the new tab without
    // deactivating anything. Callers follow with openHomeTab so the list does not stay empty.
    tabList.clear();
    MainHandler.post(new ActionRunnable(this, 3));
  }

  public final void saveTabs() {
    // Nothing is written while the browserSaveTabs preference is off; onRefresh keeps the items in
    // memory instead.
    boolean saveTabsDefault = AppSettings.saveTabsDefault;
    if (!AppSettings.preferences.getBoolean("browserSaveTabs", saveTabsDefault)) {
      return;
    }
    ServiceLocator.getTabManager().clear();
    TabManager tabManager = ServiceLocator.getTabManager();
    // Entries, including thumbnails, are built before the lock is taken.
    ArrayList entries = buildTabItems();

    Object reference = LockRegistry.lock;
    synchronized (reference) {
      TransactionBatch batch = new TransactionBatch();
      for (IconEntry entry : (ArrayList<IconEntry>) entries) {
        // An id already in tabsById is skipped; ids from buildTabItems are the indices 0 to n-1,
        // so none repeat within one call.
        if (!tabManager.tabsById.containsKey(entry.id)) {
          IconEntry clone = new IconEntry(entry.id, entry.title, entry.link, entry.enabled, entry.visible, entry.bitmap, entry.order);
          int cloneId = clone.id;
          tabManager.tabsById.put(cloneId, clone);
          batch.add(new DatabaseOperation(2, clone));
        }
      }

      // One batch carries every insert, and an empty batch is never enqueued.
      if (batch.hasOperations()) {
        tabManager.database.enqueue(batch);
      }
    }
  }

  /**
   * Shows either the start-page container or the tab host view, never both. When
   * tab.isBlocked(url) is true, the empty view is shown, the host view hidden and two tasks
   * posted; otherwise it is the reverse, with one task posted. onTabVisibilityChanged then lets a
   * subclass react, as AdaptiveTabsController does by updating its toolbar.
   */
  public final void updateVisibility(Tab tab, String url) {
    boolean isBlocked = tab.isBlocked(url);
    View emptyView = emptyViewContainer;
    SearchViewState tabHost = tab.host;
    if (isBlocked) {
      emptyView.setVisibility(View.VISIBLE);
      ((View) tabHost.view).setVisibility(View.GONE);
      MainHandler.post(new ActionRunnable(this, 1));
      MainHandler.post(new TabAction(6, tab));
    } else {
      emptyView.setVisibility(View.GONE);
      ((View) tabHost.view).setVisibility(View.VISIBLE);
      MainHandler.post(new ActionRunnable(this, 2));
    }
    onTabVisibilityChanged();
  }

  public final void openNewTab(String url) {
    // The new tab is appended last, so tabs.size() - 1 selects it; onStop then runs the subclass's
    // hide step.
    createTab(null, url, true);
    selectTab(tabs.size() - 1);
    onStop();
    MainHandler.post(new ActionRunnable(this, 4));
  }

  /**
   * Opens a non-private tab at the configured start page; addTab differs from openNewTab only in
   * the private flag.
   */
  public final void openHomeTab() {
    String startPage = AppSettings.getStartPage();
    addTab(startPage);
  }

  /**
   * Tab items go into ListCallback only when saving is off, since saveTabs stores them otherwise.
   * The per-tab Bundles are stored in both cases.
   */
  @Override
  public void onRefresh() {
    ListCallback listCallback = ListCallback.getInstance();
    boolean saveTabsDefault = AppSettings.saveTabsDefault;
    if (!AppSettings.preferences.getBoolean("browserSaveTabs", saveTabsDefault)) {
      ArrayList<IconEntry> items = buildTabItems();
      listCallback.put(items, "WEB_BROWSER_VC_BROWSER_TAB_ITEMS");
    }

    ArrayList<BrowserTab> tabList = tabs;
    // States follow tab order, so index i belongs to tab i; restoreTabs relies on this and drops
    // them when the counts differ.
    ArrayList<Object> states = new ArrayList(tabList.size());

    Iterator iterator = tabList.iterator();
    while (iterator.hasNext()) {
      BrowserTab tab = (BrowserTab) iterator.next();
      Bundle state = tab.getSavedState();
      states.add(state);
    }

    listCallback.put(states, "WEB_BROWSER_VC_BROWSER_TAB_STATES");
  }

  public final void addTab(String url) {
    createTab(null, url, false);
    selectTab(tabs.size() - 1);
    onStop();
    MainHandler.post(new ActionRunnable(this, 4));
  }

  /**
   * The layout type comes from the subclass, and every tab shares this controller's snapshotter,
   * history and refresh listeners. createTabView must run before getView. The tab is appended to
   * both tabs and tabContainer so their indices stay aligned, which needs tabContainer to be set.
   * The tab is not selected here.
   */
  public final void createTab(Bundle bundle, String url, boolean isPrivate) {
    int type = getLayoutType();

    MasterActivity activity = this.activity;

    SearchViewState host = this.host;

    SearchViewState searchViewState = tabSelectListener;

    ProgressCallback tabCache = this.tabCache;

    ListCallback listCallback = sessionStore;

    TabSnapshotter snapshotter = this.snapshotter;

    OutputConfig outputConfig = navigationHistory;

    ActionClickListener listener = firstRefreshTask;

    ActionClickListener listener2 = secondRefreshTask;

    Tab tab = new Tab(type, activity, host, searchViewState,
        tabCache, listCallback, snapshotter, outputConfig,
        listener, listener2);

    // bundle is null for a new tab; restoreTabs passes the saved state of the current entry.
    tab.delegate = tab.createWebViewTab(bundle, url, isPrivate);

    tab.createTabView();

    tabs.add(tab);
    tabContainer.addView(tab.getView());
  }

  /**
   * Linear scan asking each delegate whether it handles the given WebView; returns the first
   * match, or null when none does.
   */
  public final Tab findTabByView(WebView webView) {
    int index = 0;
    while (true) {
      ArrayList tabList = tabs;
      if (index >= tabList.size()) {
        return null;
      }

      Tab tab = (Tab) tabList.get(index);
      boolean matches = tab.delegate.handleNavigation(webView);
      if (matches) {
        break;
      }

      ++index;
    }

    ArrayList<Tab> tabList = tabs;
    return (Tab) tabList.get(index);
  }

  /**
   * Each entry's id is its list index and its fourth argument marks the current tab. restoreTabs
   * reads that flag back as entry.enabled, and the fifth, the private flag, as entry.visible. For
   * tab A (current) and tab B (not enabled), the result is entry 0 for A without a thumbnail and
   * entry 1 for B with a thumbnail and the orientation.
   */
  public final ArrayList buildTabItems() {
    ArrayList<Tab> tabList = tabs;
    ArrayList items = new ArrayList(tabList.size());
    Tab current = getCurrentTab();

    for (int i = 0; i < tabList.size(); i++) {
      BrowserTab tab = (BrowserTab) tabList.get(i);
      boolean isCurrent = tab == current;

      // Inactive tabs that are not yet loaded also keep a thumbnail and the orientation it was taken in
      if (tab.isEnabled() || isCurrent) {
        IconEntry entry = new IconEntry(i, tab.getTitle(), tab.getOriginalUrl(), isCurrent, tab.isIncognito());
        items.add(entry);
        continue;
      }

      IconEntry entry = new IconEntry(i, tab.getTitle(), tab.getOriginalUrl(), isCurrent, tab.isIncognito(), tab.captureThumbnail(), (Resources.getSystem().getConfiguration().orientation));
      items.add(entry);
    }

    return items;
  }

  /**
   * Returns null when webViewContainer is empty or no tab claims its child; the cast relies on
   * selectTab putting only a WebView there.
   */
  public final Tab getCurrentTab() {
    ViewGroup webViewContainer = this.webViewContainer;

    if (webViewContainer.getChildCount() > 0) {
      View child = webViewContainer.getChildAt(0);

      WebView webView = (WebView) child;

      return findTabByView(webView);
    } else {
      return null;
    }
  }

  /**
   * Returns an empty string when there are no tabs; getCurrentUrl and isCurrentIncognito fall back
   * to an empty string and false the same way.
   */
  public final String getCurrentTitle() {
    ArrayList<Tab> tabs = this.tabs;
    if (tabs.size() > 0) {
      Tab tab = getCurrentTab();
      String title = tab.delegate.getTitle();
      return title;
    } else {
      return "";
    }
  }

  public final String getCurrentUrl() {
    ArrayList<Tab> tabs = this.tabs;
    if (tabs.size() > 0) {
      Tab tab = getCurrentTab();
      String url = tab.delegate.getOriginalUrl();
      return url;
    } else {
      return "";
    }
  }

  public final boolean isCurrentIncognito() {
    ArrayList<Tab> tabs = this.tabs;
    if (tabs.size() > 0 ){
      Tab tab = getCurrentTab();
      return tab.delegate.isIncognito();
    } else {
      return false;
    }
  }

  /**
   * 0 is View.VISIBLE.
   */
  public final boolean isEmptyViewVisible() {
    FrameLayout container = this.emptyViewContainer;
    int visibility = container.getVisibility();
    return visibility == 0;
  }

  /**
   * Saved Bundles are used only when there is exactly one per entry; otherwise every tab starts
   * without state, so no Bundle lands on the wrong tab.
   */
  public final void restoreTabs(List entries) {
    int count = entries.size();
    ListCallback listCallback = ListCallback.getInstance();
    List states;
    if (listCallback.contains("WEB_BROWSER_VC_BROWSER_TAB_STATES")) {
      states = (List) listCallback.get("WEB_BROWSER_VC_BROWSER_TAB_STATES");
    } else {
      states = Collections.emptyList();
    }

    if (states.size() != count) {
      states = Collections.emptyList();
    }

    int maxId = 0;
    int selectedIndex = 0;
    int index = 0;
    while (true) {
      int size = entries.size();
      if (index >= size) {
        // nextId is one past the largest restored id: ids 0, 3 and 5 give 6, and an empty list
        // gives 1. With no entries, selectTab(0) is out of range and does nothing.
        maxId++;
        TabIds.nextId = maxId;
        selectTab(selectedIndex);
        onStop();
        MainHandler.post(new ActionRunnable(this, 4));
        return;
      }

      IconEntry entry = (IconEntry) entries.get(index);
      Bundle state = null;
      if (index < states.size()) {
        state = (Bundle) states.get(index);
      }

      // The current entry, flagged by enabled, gets a full web view tab with its state, link and
      // the private flag from visible. If several entries are flagged, the last one is selected.
      boolean isCurrent = entry.enabled;
      if (isCurrent) {
        createTab(state, entry.link, entry.visible);
        selectedIndex = index;
      } else {
        // Other tabs get a placeholder content until they are shown
        int type = getLayoutType();
        MasterActivity activity = this.activity;
        SearchViewState host = this.host;
        SearchViewState searchViewState = tabSelectListener;
        ProgressCallback tabCache = this.tabCache;
        ListCallback store = sessionStore;
        TabSnapshotter snapshotter = this.snapshotter;
        OutputConfig outputConfig = navigationHistory;
        ActionClickListener listener = firstRefreshTask;
        ActionClickListener listener2 = secondRefreshTask;
        Tab tab = new Tab(type, activity, host, searchViewState, tabCache, store, snapshotter, outputConfig, listener, listener2);
        tab.delegate = new PlaceholderTab(entry, state, snapshotter);
        tab.createTabView();
        ArrayList tabList = tabs;
        tabList.add(tab);
        LinearLayout container = tabContainer;
        View tabView = tab.getView();
        container.addView(tabView);
      }

      maxId = Math.max(entry.id, maxId);
      ++index;
    }
  }

  /**
   * Copies the stored entries while holding LockRegistry.lock, the same lock saveTabs writes
   * under. It sorts them with TabManager.comparator so tabs return in that order. restoreTabs then
   * builds the tabs from the copies after the lock is released.
   */
  public final void restoreSavedTabs() {
    TabManager tabManager = ServiceLocator.getTabManager();
    ArrayList list;
    Object dataLock = LockRegistry.lock;
    synchronized (dataLock) {
      Collection collection = tabManager.tabsById.values();
      list = new ArrayList(collection.size());
      Iterator<IconEntry> iterator = collection.iterator();
      while (iterator.hasNext()) {
        IconEntry entry = (IconEntry) iterator.next();
        IconEntry clone = new IconEntry(entry.id, entry.title, entry.link, entry.enabled, entry.visible, entry.bitmap, entry.order);
        list.add(clone);
      }

      Collections.sort(list, TabManager.comparator);
    }
    restoreTabs(list);
  }

  /**
   * Run by onTabsRestored; DrawerTabsController uses it to reattach listeners when the drawer was
   * open.
   */
  public void onTabsShown() {}
  public abstract void onTabsAttached();
  public abstract void layoutTabs();
  public abstract int getLayoutType();

  /**
   * Ignores an index out of range or one that is already current. The WebView swap into
   * webViewContainer is what makes getCurrentTab report the new tab, so it comes before activate
   * and updateVisibility. The tab's start page view, if any, replaces the old content of the empty
   * container.
   */
  public final void selectTab(int index) {
    Tab current = getCurrentTab();
    if (index >= 0 && index < tabs.size()) {
      ArrayList<Tab> tabList = tabs;
      if (tabList.get(index) != current) {
        if (current != null) {
          current.deactivate();
        }

        BrowserTab selected = (BrowserTab) tabList.get(index);
        this.webViewContainer.removeAllViews();
        this.webViewContainer.addView(selected.getWebView());
        BrowserTab selectedTab = (BrowserTab) tabList.get(index);
        this.emptyViewContainer.removeAllViews();
        StartPageView startPage = selectedTab.getSettings();
        if (startPage != null) {
          FrameLayout container = emptyViewContainer;
          View startPageView = startPage.view;
          container.addView(startPageView);
        }

        Tab shownTab = tabList.get(index);
        shownTab.activate();
        Tab tab = tabList.get(index);
        String url = tab.delegate.getOriginalUrl();
        updateVisibility(tab, url);
      }
    }
  }

  /**
   * Does nothing when there is no current tab.
   */
  public final void loadUrlInCurrentTab(String url) {
    Tab currentTab = getCurrentTab();

    if (currentTab != null) {
      currentTab.loadUrl(url);
      updateVisibility(currentTab, url);
    }
  }

  public void onTabVisibilityChanged() {}

  /**
   * Counterpart of attachListeners: it cancels a pending showTabsTask and removes the layout
   * listener. hasLayout is cleared only when the view tree is alive, so a later call can try
   * again.
   */
  public final void detachListeners() {
    LayoutSizeListener listener = layoutListener;
    if (listener.hasLayout) {
      handler.removeCallbacks(showTabsTask);
      if (listener.hasLayout) {
        if (listener.owner.tabContainer.getViewTreeObserver().isAlive()) {
          listener.owner.tabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
          listener.hasLayout = false;
        }
      }
    }
  }
}
