package web;

import android.content.Context;

/**
 * The WebView the tab factory builds for a tab.
 */
public class BrowserWebView extends WebViewHost {
    public BrowserWebView(Context context) {
        super(context);
    }
}
