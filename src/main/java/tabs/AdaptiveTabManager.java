/*
 * Receives the panel views through public fields after construction and copies them into the base
 * controller's slots at every updateLayout(), so a replaced view is used on the next layout.
 */
package tabs;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import app.browser.AdaptiveTabsController;
import app.browser6.SearchViewState;
import holder.ObjectHolder;
import orientation.ProgressCallback;
import state.StateStore;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The tab panel as the browser screen builds it: the screen hands over the panel's views under
 * these names, and updateLayout() puts them in place before laying the tabs out.
 */
public final class AdaptiveTabManager extends AdaptiveTabsController {
    public AdaptiveTabsCallback layoutCallback;
    public View tabsScrollViewContainer;
    public ScrollView portraitScrollView;
    public HorizontalScrollView landscapeScrollView;
    public View toolbarDivider;

    public AdaptiveTabManager(ObjectHolder host, MasterActivity activity, View container, StateStore sessionStore, ProgressCallback tabCache) {
        // The host must be a SearchViewState, or the cast throws ClassCastException before the
        // base constructor runs.
        super((SearchViewState) host, activity, container, sessionStore, tabCache);
    }

    @Override
    public void updateLayout() {
        actionModeCallback = layoutCallback;
        tabsView = tabsScrollViewContainer;
        portraitScroll = portraitScrollView;
        landscapeScroll = landscapeScrollView;
        landscapeToolbar = toolbarDivider;
        // layoutTabs() runs last, once every slot holds the current view.
        layoutTabs();
    }
}
