/*
 * When the URL field is cleared, hides the URL bar and empties the text that the UrlTextWatcher
 * has stored.
 */
package app.browser2;

import app.urledit.UrlClearCallback;

public final class UrlClearListener implements UrlClearCallback {

    public final BrowserViewContainer browser;
    public final UrlTextWatcher urlInput;

    public UrlClearListener(BrowserViewContainer browser, UrlTextWatcher urlInput) {
        this.browser = browser;
        this.urlInput = urlInput;
    }

    @Override
    public final void onUrlCleared(String cleared) {
        this.browser.hideUrlBar();
        // The watcher's stored text is reset directly here.
        this.urlInput.currentText = "";
    }
}
