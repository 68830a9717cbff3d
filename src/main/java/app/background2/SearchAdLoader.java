/*
 * Holds what a search ad shown in a WebView needs: its context, view, request, serving base
 * address and a Future that delivers ad signals.
 */
package app.background2;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Future;

import ads.SearchAdRequest;
import com.google.android.gms.internal.ads.j8_2;

/**
 * A search ad shown in a WebView: its request, the address it is served from and the ad signals,
 * which arrive from another thread.
 */
public final class SearchAdLoader {
    public final Context context;
    public final WebView webView;
    public final SearchAdRequest request;
    public final String baseUrl;
    /**
     * The future delivers signals computed elsewhere; adSignals stays null until something stores
     * the result.
     */
    public final Future signalsFuture;
    /**
     * Neither final nor volatile; it is set after construction.
     */
    public j8_2 adSignals;

    public SearchAdLoader(Context context, WebView webView, SearchAdRequest request, String baseUrl, Future signalsFuture) {
        this.context = context;
        this.webView = webView;
        this.request = request;
        this.baseUrl = baseUrl;
        this.signalsFuture = signalsFuture;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
