/*
 * A plain WebView subclass built from a Context only, with no behaviour of its own.
 */
package web;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView a provider creates its companion object for.
 */
public class AppWebView extends WebView {
    public AppWebView(final Context context) {
        super(context);
    }
}
