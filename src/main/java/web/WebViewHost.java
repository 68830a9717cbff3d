package web;

import android.content.Context;

/**
 * A tab's WebView as the tab sees it while building it.
 */
public class WebViewHost extends browserview.BrowserWebView {
    public WebViewHost(Context context) {
        super(context);
    }
}
