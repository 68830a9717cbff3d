/*
 * Turns the JSON text returned by the page script into a DownloadTask and hands it, with the
 * original request, to the tab that owns the WebView. A missing "title" or any other failure is
 * logged as a PageParseException, and the tab then gets a null task.
 */
package app.browser4;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import common.Utils;
import downloadui.DownloadTask;
import errors.PageParseException;
import app.download6.FileNameSanitizer;
import net.jalvovia.RequestKey;
import app.browser.BaseTabsController;
import app.browser.Tab;
import thumbs.ThumbnailResolver;
import tracing.Tracer;

import org.json.JSONObject;

/**
 * Receives the page script result and passes title and thumbnail to the tab.
 */
public final class EvaluateCallback implements ValueCallback {

    public final BrowserWebViewClient owner;

    public final RequestKey request;

    public final WebView webView;

    public EvaluateCallback(BrowserWebViewClient browserWebViewClient,
                            WebView webView, RequestKey request) {
        this.owner = browserWebViewClient;
        this.webView = webView;
        this.request = request;
    }

    @Override
    public final void onReceiveValue(Object value) {
        RequestKey requestInfo = this.request;
        // evaluateJavascript delivers the script's value as JSON text; a non-object value makes
        // the JSONObject constructor throw.
        String responseStr = (String) value;
        BrowserWebViewClient ownerBrowserWebViewClient = this.owner;
        WebView mwebView = this.webView;
        // Current web-page URL.
        String url_two = mwebView.getUrl();

        DownloadTask sink;
        try {
            String requestUrl = requestInfo.url;
            JSONObject dataObj = new JSONObject(responseStr);
            // Video title.
            String dataSets = FileNameSanitizer.cleanDottedName(dataObj.getString("title"));
            // Video thumbnail.
            RequestKey thumbnailUrl = ThumbnailResolver.fromJson(url_two, "thumbnail_url", dataObj);
            sink = new DownloadTask(requestUrl, dataSets, thumbnailUrl, 3);
        } catch (Exception e) {
            try {
                // Throwing and catching at once only wraps the cause for logging; sink ends up
                // null.
                throw new PageParseException(url_two, e);
            } catch (Exception wrapped) {
                Utils.logThrowable(wrapped);
                Tracer.trace("c");
                sink = null;
            }
        }
        // The tab call runs on both paths, so a failed parse still forwards the request with a
        // null sink. If no tab owns the WebView, nothing is forwarded.
        Tab tab = ((BaseTabsController) ownerBrowserWebViewClient.tabManager).findTabByView(mwebView);
        if (tab != null) {
            tab.loadWithCallback(mwebView.getUrl(), requestInfo, sink);
        }
    }
}
