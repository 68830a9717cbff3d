/*
 * Reports each service worker request as an analytics event when tracking is enabled. It then
 * posts the request to the main thread as a BrowserTask of kind 4 that wraps a RequestKey.
 */
package app.browser4;

import android.os.Bundle;
import android.webkit.WebResourceRequest;

import app.analytics.Analytics;
import hosts.HostText;
import app.common.MainHandler;
import url.UrlNormalizer;
import net.jalvovia.RequestKey;
import app.browser5.BrowserTask;
import worker.ServiceWorkerClient;

import java.lang.ref.WeakReference;

/**
 * Service worker client that posts each request to the main thread.
 */
public final class ResourceRequestClient extends ServiceWorkerClient {

    public WeakReference ownerRef;

    @Override
    public final void onRequest(WebResourceRequest request) {
        final String url = request.getUrl().toString();
        var manager = Analytics.eventTracker;
        if (manager.isEnabled()) {
            // Analytics event with the hostname of the service worker page.
            var bundle = new Bundle();
            // The URL passes through normalizeHost, stripPrefixes and getTruncatedUrl in that
            // order before it is logged under "hostname".
            bundle.putString("hostname", HostText.getTruncatedUrl(UrlNormalizer.stripPrefixes(UrlNormalizer.normalizeHost(url))));
            Analytics.logEvent(bundle, "service_worker_page_hostname");
        }
        RequestKey requestKey = new RequestKey(request);
        // Every request is posted, whether or not analytics is enabled.
        MainHandler.post(new BrowserTask(this, 4, requestKey));
    }
}
