/*
 * Declares the tab operations the screen calls, on top of showing and hiding the switcher. It also
 * carries two shared fields that every implementation inherits: an orientation tracker created
 * with the instance, and a content container left null until assigned.
 */
package tabs;

import java.util.List;

import orientation.ProgressCallback;

/**
 * The tab manager as the browser screen drives it; app.browser.BaseTabsController is it.
 */
public abstract class TabManager implements tabsapi.TabsSwitcher {
    /** The screen orientation the tab views were last laid out for. */
    public final ProgressCallback orientationTracker = new ProgressCallback(15);
    /** The view that shows the current tab's page. */
    public android.widget.FrameLayout contentContainer;

    public abstract void restoreSavedTabs();

    public abstract void restoreTabs(List entries);

    /** The tabs were rebuilt from the state kept across recreation. */
    public abstract void onTabsRestored();

    /** Opens a tab with the start page. */
    public abstract void addTab();

    public abstract void addIncognitoTab(String url);

    public abstract void updateLayout();

    public abstract app.browser.Tab getCurrentTab();

    public abstract void loadUrl(BrowserTab tab, String url);
}
