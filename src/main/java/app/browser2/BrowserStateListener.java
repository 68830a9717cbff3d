package app.browser2;

import app.browser.Tab;

import app.browser.BaseTabsController;

import thumbnail.ThumbnailCallback;

import subscribe.SubscribeInfo;

import app.ui.list.DownloadAdapter;

import player.PlaybackController;

/**
 * Rebuilds the drawer entries and refreshes the download button when a page starts or finishes
 * loading.
 */
public final class BrowserStateListener implements ThumbnailCallback {

    public final BrowserViewContainer browser;

    public BrowserStateListener(BrowserViewContainer browser) {
        this.browser = browser;
    }

    @Override
    public final void onLoadStarted() {
        SubscribeInfo drawer = this.browser.drawerController;
        // The drawer is touched only once it has state; before that only the download button is
        // refreshed.
        if (drawer.dialog != null) {
            DownloadAdapter helper = drawer.helper;
            helper.entries = helper.loadSortedItems();
            helper.refresh();
        }

        this.browser.downloadFabController.updateFab();
    }

    @Override
    public final void onLoadFinished() {
        SubscribeInfo drawer = this.browser.drawerController;
        if (drawer.dialog != null) {
            DownloadAdapter helper = drawer.helper;
            helper.entries = helper.loadSortedItems();
            helper.refresh();
        }
        PlaybackController controller = this.browser.downloadFabController;
        BaseTabsController manager = (BaseTabsController) controller.host;
        Tab tab = manager.getCurrentTab();
        // On finish, the current tab, if any, is hidden before the button refreshes.
        if (tab != null) {
            tab.setVisible(false);
        }
        controller.updateFab();
    }
}
