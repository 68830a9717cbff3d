/*
 * Subclass of BrowserStateListener that only binds it to the given browser container.
 */
package app.browser2;

/**
 * Refreshes the found-media panel and the download button as pages load.
 */
public final class TabStateListener extends BrowserStateListener {
    public TabStateListener(BrowserViewContainer browser) {
        super(browser);
    }
}
