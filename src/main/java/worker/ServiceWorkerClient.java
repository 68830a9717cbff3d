/*
 * Observes the requests a service worker makes without changing them.
 */
package worker;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Hands each request a service worker makes to onRequest; the WebView then loads it itself.
 */
public abstract class ServiceWorkerClient extends android.webkit.ServiceWorkerClient {
    public abstract void onRequest(WebResourceRequest request);

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        onRequest(request);
        // Returning null lets the WebView fetch the resource normally, so onRequest can only
        // observe the request, not answer it.
        return null;
    }
}
