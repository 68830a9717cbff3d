/*
 * Routes download requests by URL. URLs containing the debug video query go to a new secondary
 * ConfigWrapper built on a RemoteConfig. All others go to this queue's own wrapper, built on a
 * SiteExtractor.
 */
package app.queue;

import config.remote.RemoteConfig;

import config.ConfigWrapper;

import app.urls.UrlPatterns;

import net.jalvovia.RequestKey;

import java.util.concurrent.ThreadPoolExecutor;

import app.model3.DownloadCallback;

import app.model3.DownloadJob;

import executors.Executors2;

import app.extractor.SiteExtractor;

public final class DownloadQueue extends ConfigWrapper {

    public DownloadQueue() {
        super(new SiteExtractor(16));
    }

    public static ConfigWrapper createSecondaryQueue() {
        // Each call builds a new wrapper, so no secondary queue state survives between requests.
        return new ConfigWrapper(new RemoteConfig(29));
    }

    @Override
    public final void enqueue(RequestKey requestKey, DownloadCallback downloadCallback, Object obj, ThreadPoolExecutor threadPoolExecutor) {
        if (requestKey.url.contains(UrlPatterns.DEBUG_VIDEO_QUERY)) {
            createSecondaryQueue().enqueue(requestKey, downloadCallback, obj, threadPoolExecutor);
        } else {
            super.enqueue(requestKey, downloadCallback, obj, threadPoolExecutor);
        }
    }

    public final void submitToQueue(RequestKey requestKey, DownloadJob downloadJob) {
        if (requestKey.url.contains(UrlPatterns.DEBUG_VIDEO_QUERY)) {
            // Jobs submitted here run on the shared tertiary pool with a null extra argument. The
            // non-debug branch goes through the overridden enqueue, which checks the same URL
            // pattern again.
            createSecondaryQueue().enqueue(requestKey, downloadJob, (Object) null, Executors2.tertiaryPool);
        } else {
            enqueue(requestKey, downloadJob, (Object) null, Executors2.tertiaryPool);
        }
    }

}
