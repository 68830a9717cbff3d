/*
 * Shows the tab list inside the activity's start drawer, so the drawer's open state is the tabs'
 * shown state. onBack widens the drawer and registers a slide listener that attaches layout
 * listeners as it opens. onForward narrows the drawer, removes that listener, deactivates the
 * current tab and saves tabs. The open state is also stored on refresh and read back after tabs
 * are restored.
 */
package app.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;

import app.browser5.BrowserTask;
import app.progress.ProgressCallback;
import app.browser6.SearchViewState;
import listeners.ListCallback;
import app.common.MainHandler;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

public class DrawerTabsController extends BaseTabsController {
  public static final int DRAWER_TAB_KIND = 0;
  public ScrollView drawerScroll;
  public DrawerSlideListener drawerListener;

  public DrawerTabsController(SearchViewState host, MasterActivity activity, View container, ListCallback sessionStore, ProgressCallback tabCache) {
    super(host, activity, container, sessionStore, tabCache);
  }

  @Override
  public final void layoutTabs() {
    // Every tab view is removed first and then re-added in list order, so no view is added while
    // it still has a parent.
    tabContainer.removeAllViews();
    for (Tab tab : (ArrayList<Tab>) tabs) {
      tabContainer.addView(tab.getView());
    }
  }

  @Override
  public final void onTabsAttached(){
    Tab currentTab = getCurrentTab();
    if(currentTab == null) return;
    MainHandler.post(new BrowserTask(this, 8, currentTab));
  }

  @Override
  public final void onBack() {
    MasterActivity activity = this.activity;
    float x = activity.getResources().getDimension(R.dimen.browserTabsDrawerMinWidth);
    int width = (int) x;
    ViewGroup.LayoutParams params = activity.startMenuView.getLayoutParams();
    params.width = width;
    activity.startMenuView.setLayoutParams(params);

    DrawerSlideListener listener = drawerListener;
    // Created once and reused, so onForward removes the same instance that was added.
    if(listener == null) {
      listener = new DrawerSlideListener(this);
      drawerListener = listener;
    }
    activity.addDrawerListener(listener);
    // An already open drawer will not slide up from 0, so the listeners are attached here instead.
    if(isToolbarVisible()) {
      attachListeners();
    }
    if(tabs.size() > 0) {
      getCurrentTab().activate();
    }
  }

  @Override
  public final void onForward() {
    MasterActivity activity = this.activity;
    int dimension = (int) (activity.getResources().getDimension(R.dimen.mainMenuMinWidth));
    ViewGroup.LayoutParams layoutParams = activity.startMenuView.getLayoutParams();
    layoutParams.width = dimension;
    activity.startMenuView.setLayoutParams(layoutParams);

    DrawerSlideListener listener = this.drawerListener;
    activity.removeDrawerListener(listener);
    if (isToolbarVisible()) {
      detachListeners();
    }

    if (tabs.size() > 0) {
      getCurrentTab().deactivate();
    }

    saveTabs();
  }

  @Override
  public final void onRefresh() {
    super.onRefresh();
    MasterActivity activity = this.activity;
    ListCallback listCallback = ListCallback.getInstance();
    boolean drawerOpen = activity.isStartDrawerOpen();
    // Read back by onTabsShown after tabs are restored.
    listCallback.put(drawerOpen, "WEB_BROWSER_VC_BROWSER_TABS_RECREATE");
  }

  @Override
  public final void onProgressChanged(int margin) {}

  @Override
  public final void onStop() {
    MasterActivity activity = this.activity;
    boolean drawerOpen = activity.isStartDrawerOpen();
    // Nothing happens when the drawer is already closed.
    if (drawerOpen) {
      View startMenuView = activity.startMenuView;
      activity.drawerLayout.c(startMenuView);
      detachListeners();
    }
  }

  @Override
  public final boolean isToolbarVisible() {
    MasterActivity activity = this.activity;
    return activity.isStartDrawerOpen();
  }

  @Override
  public final void onTitleChanged() {
    MasterActivity activity = this.activity;
    boolean drawerOpen = activity.isStartDrawerOpen();
    if (!drawerOpen) {
      // Listeners are attached right away; if the slide listener later sees the drawer leave 0,
      // attachListeners skips the repeat while hasLayout is set.
      activity.setStartDrawerVisible(true);
      attachListeners();
    }

  }

  @Override
  public final int getLayoutType() {
    // Passed to each new Tab; AdaptiveTabsController returns 2 instead.
    return 1;
  }

  @Override
  public final void onTabsShown() {
    Object recreate = ListCallback.getInstance().get("WEB_BROWSER_VC_BROWSER_TABS_RECREATE");
    // True means the drawer was open when onRefresh stored the state.
    boolean wasOpen = (Boolean) recreate;
    if (wasOpen) {
      attachListeners();
    }
  }
}
