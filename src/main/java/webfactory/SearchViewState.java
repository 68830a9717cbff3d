/*
 * An ObjectHolder with one abstract factory method: createWebView builds a BrowserWebView from a
 * saved Bundle or a URL, with a privateMode flag.
 */
package webfactory;

import android.os.Bundle;

/**
 * What builds a tab's WebView, with its clients and listeners, from a saved state or an address;
 * app.browser6.SearchViewState is it.
 */
public abstract class SearchViewState extends holder.ObjectHolder {
    public abstract browserview.BrowserWebView createWebView(Bundle bundle, String url, boolean privateMode);
}
