package app.browser4;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import downloadui.DownloadTask;
import app.common.MainHandler;
import app.browser5.BrowserTask;

/**
 * {@link WebViewClient} of a popup window; the first navigation destroys the popup.
 */
public final class OverrideUrlClient extends WebViewClient {

    /** The chrome client that opened the popup. */
    public final BrowserChromeClient chromeClient;

    /**
     * This DownloadTask uses mode 5. Its download check decides whether the popup URL is
     * forwarded.
     */
    public final DownloadTask urlFilter = new DownloadTask(5);

    /**
     * boolean field indicating whether the {@link WebView} popup has been
     * handled.
     */
    public boolean handled;

    public OverrideUrlClient(BrowserChromeClient chromeClient) {
        this.handled = false;
        this.chromeClient = chromeClient;
    }

    /**
     * This runs at most once, guarded by handled. Later navigations after destroy do nothing.
     */
    public final void destroyPopup(WebView webView, String url) {
        if (!handled) {
            String original = webView.getUrl();
            // When a download is needed for this URL, nothing is forwarded. The popup is still
            // paused and destroyed.
            if (!urlFilter.isDownloadNeeded(url, original)) {
                MainHandler.execute(new BrowserTask(this, 5, url));
            }
            // The view is paused before destroy. Setting handled afterwards stops a second destroy
            // on the same view.
            webView.onPause();
            webView.destroy();
            handled = true;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Destroy the popup instead of loading the URL.
        destroyPopup(view, url);
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Destroy the popup instead of loading the URL.
        destroyPopup(view, request.getUrl().toString());
        return true;
    }
}
