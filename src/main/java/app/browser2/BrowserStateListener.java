/*
 * Reacts to thumbnail load start and finish. In both cases it re-sorts the drawer's download list
 * when the drawer has state, then refreshes the download FAB.
 */
package app.browser2;

import app.browser.Tab;

import app.browser.BaseTabsController;

import thumbnail.ThumbnailCallback;

import app.drawer.SubscribeInfo;

import app.ui.list.DownloadAdapter;

import app.fab.DownloadFabController;

public class BrowserStateListener implements ThumbnailCallback {

    public final BrowserViewContainer browser;

    public BrowserStateListener(BrowserViewContainer browser) {
        this.browser = browser;
    }

    @Override
    public final void onLoadStarted() {
        SubscribeInfo drawer = this.browser.drawerController;
        // The list is reloaded only when drawerState is set; otherwise the adapter is left alone.
        if (drawer.drawerState != null) {
            DownloadAdapter helper = drawer.helper;
            // entries is replaced before refresh() so the refresh shows the newly sorted items.
            helper.entries = helper.loadSortedItems();
            helper.refresh();
        }

        this.browser.downloadFabController.updateFab();
    }

    @Override
    public final void onLoadFinished() {
        SubscribeInfo drawer = this.browser.drawerController;
        if (drawer.drawerState != null) {
            DownloadAdapter helper = drawer.helper;
            helper.entries = helper.loadSortedItems();
            helper.refresh();
        }
        DownloadFabController controller = this.browser.downloadFabController;
        // The FAB controller's host is cast to BaseTabsController; any other host type throws
        // here.
        BaseTabsController manager = (BaseTabsController) controller.host;
        Tab tab = manager.getCurrentTab();
        if (tab != null) {
            // The current tab is hidden before updateFab, so the FAB update runs after the
            // visibility change.
            tab.setVisible(false);
        }
        controller.updateFab();
    }
}
