/*
 * Subclass of BrowserRefreshListener that only binds it to the given browser container.
 */
package app.browser2;

/**
 * Keeps the tab-count icon current as tabs are selected, closed or added.
 */
public final class TabsCountListener extends BrowserRefreshListener {
    public TabsCountListener(BrowserViewContainer browser) {
        super(browser);
    }
}
