/*
 * Shows the tab list in a tabs view driven by an action mode. The list is laid out in a vertical
 * scroll view in portrait and a horizontal one in landscape. onTitleChanged makes tabsView
 * visible, starts the action mode once and attaches layout listeners, and onStop reverses this.
 * isToolbarVisible reads the shown state straight from tabsView's visibility. layoutTabs moves
 * every tab view into the container for the current orientation, and updateToolbarVisibility keeps
 * the landscape toolbar in step with orientation, night mode and the empty view.
 */
package app.browser;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import app.browser5.BrowserTask;
import app.progress.ProgressCallback;
import app.browser6.SearchViewState;
import listeners.ListCallback;
import app.common.MainHandler;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

public class AdaptiveTabsController extends BaseTabsController {
  public static final int ADAPTIVE_TAB_KIND = 0;
  public View landscapeToolbar;
  public ScrollView portraitScroll;
  public HorizontalScrollView landscapeScroll;
  public View tabsView;
  public ActionModeCallback actionModeCallback;
  /**
   * Non-null only between onTitleChanged and onStop; onTitleChanged starts a new mode only while
   * this is null.
   */
  public k.c_2 actionMode;

  public AdaptiveTabsController(SearchViewState host, MasterActivity activity, View container, ListCallback sessionStore, ProgressCallback tabCache) {
    super(host, activity, container, sessionStore, tabCache);
  }

  @Override
  public final void layoutTabs() {
    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      switchContainer(portraitScroll, landscapeScroll, R.id.tabsPortraitContainer);
    } else {
      switchContainer(landscapeScroll, portraitScroll, R.id.tabsLandscapeContainer);
    }
  }

  @Override
  public final void onTabsAttached(){
    Tab currentTab = getCurrentTab();
    if(currentTab == null) return;
    MainHandler.post(new BrowserTask(this, 9, currentTab));
  }

  /**
   * Tab views are removed from the old container first because an Android view can have only one
   * parent, and adding one that is still attached would throw. tabContainer is null before the
   * first call, so that step is skipped then. Afterwards tabContainer points at the shown
   * container, where createTab appends new tabs.
   */
  public final void switchContainer(FrameLayout shownScroll, FrameLayout hiddenScroll, int containerId) {
    if(tabContainer != null)
        tabContainer.removeAllViews();

    LinearLayout linear = shownScroll.findViewById(containerId);
    tabContainer = linear;

    for (Tab tab : (ArrayList<Tab>) tabs) {
      tabContainer.addView(tab.getView());
    }

    shownScroll.setVisibility(View.VISIBLE);
    hiddenScroll.setVisibility(View.GONE);
    updateToolbarVisibility();
  }

  public final void updateToolbarVisibility() {
    Configuration configuration = activity.getResources().getConfiguration();
    boolean matches;
    // Shown in landscape only, in night mode or while the empty view is visible
    if (configuration.orientation == 2) {
      // Masking uiMode with 48 keeps only the night bits; for example uiMode 33 gives 32, which
      // counts as night.
      matches = (configuration.uiMode & 48) == 32 || isEmptyViewVisible();
    } else {
      matches = false;
    }
    // 0 and 8 are View.VISIBLE and View.GONE.
    int visibility = matches ? 0 : 8;
    View landscapeToolbar = this.landscapeToolbar;
    landscapeToolbar.setVisibility(visibility);
  }

  /**
   * Reverses onForward: it re-attaches layout listeners if the tabs view was left open, then
   * reactivates the current tab. It also hides the tab host view while the empty view is showing.
   */
  @Override
  public final void onBack() {
    if(isToolbarVisible()) attachListeners();

    if(tabs.size() > 0){
      getCurrentTab().activate();
    }

    if(getCurrentTab() != null && isEmptyViewVisible()) {
      ((View) host.view).setVisibility(View.GONE);
    }
  }

  @Override
  public final void onForward() {
    if(isToolbarVisible()) detachListeners();

    if(tabs.size() > 0) {
      getCurrentTab().deactivate();
    }

    // Tabs are persisted each time this controller is left, after the current tab has been
    // deactivated.
    saveTabs();

    if(getCurrentTab() != null && isEmptyViewVisible()){
      ((View) host.view).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onStop() {
    boolean visible = isToolbarVisible();
    if (visible) {
      tabsView.setVisibility(View.GONE);

      k.c_2 am = actionMode;
      if (am != null) {
        // The stored mode is cleared after a() so the next onTitleChanged starts a fresh one.
        am.a();
        actionMode = null;
      }

      activity.unlockDrawers();
      detachListeners();
    }
  }

  @Override
  public final boolean isToolbarVisible() {
    int visibility = tabsView.getVisibility();
    return visibility == View.VISIBLE;
  }

  @Override
  public final void onTitleChanged() {
    if (isToolbarVisible()) {
      return;
    }

    tabsView.setVisibility(View.VISIBLE);
    k.c_2 mode = actionMode;
    MasterActivity activity = this.activity;
    if (mode == null) {
      actionMode = activity.startSupportActionMode(actionModeCallback);
    }

    // Both side menu views get drawerLayout.t with 1 while the tabs view is shown; onStop later
    // calls unlockDrawers.
    activity.drawerLayout.t(activity.startMenuView, 1);
    activity.drawerLayout.t(activity.endMenuView, 1);
    attachListeners();
  }

  @Override
  public final void onProgressChanged(int margin) {
    View view = tabsView;
    ViewGroup.LayoutParams params = view.getLayoutParams();
    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
    int leftMargin = marginParams.leftMargin;
    int rightMargin = marginParams.rightMargin;
    int bottomMargin = marginParams.bottomMargin;
    // Only the top margin changes and the other three are copied back, so a margin of 48 moves the
    // tabs view 48 pixels down without touching its sides.
    marginParams.setMargins(leftMargin, margin, rightMargin, bottomMargin);
    view.setLayoutParams(marginParams);
  }

  @Override
  public final int getLayoutType() {
    // Passed to each new Tab by createTab; DrawerTabsController returns 1 instead.
    return 2;
  }

  @Override
  public final void onTabVisibilityChanged() {
    updateToolbarVisibility();
  }
}
