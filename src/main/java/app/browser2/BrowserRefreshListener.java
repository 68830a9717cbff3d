/*
 * Handles all three visibility events the same way: it refreshes the browser's tab-count icon,
 * then closes the bookmarks drawer.
 */
package app.browser2;

import app.webview.VisibilityListener;

public class BrowserRefreshListener implements VisibilityListener {

    public final BrowserViewContainer browser;

    public BrowserRefreshListener(BrowserViewContainer browser) {
        this.browser = browser;
    }

    @Override
    public final void onShow() {
        this.browser.updateTabCountIcon();
        // Called after the icon update in every callback, so the drawer closes on show, hide and
        // dismiss alike.
        BrowserViewContainer.closeBookmarksDrawer(this.browser);
    }

    @Override
    public final void onHide() {
        this.browser.updateTabCountIcon();
        BrowserViewContainer.closeBookmarksDrawer(this.browser);
    }

    @Override
    public final void onDismiss() {
        this.browser.updateTabCountIcon();
        BrowserViewContainer.closeBookmarksDrawer(this.browser);
    }
}
