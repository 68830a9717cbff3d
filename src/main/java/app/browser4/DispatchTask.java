/*
 * Runs a captured request on the main thread in up to two passes, created with mode 0 and then
 * reposted with mode 1. Each pass first drops the request when caller has text and differs from
 * the page's current host. The first pass adds URLs that match the batch patterns to
 * owner.pendingRequests. The second pass decides between evaluating a page script, whose result
 * goes to EvaluateCallback, and handing the request straight to the tab that owns the WebView.
 */
package app.browser4;

import android.webkit.WebView;

import app.tasks.TaskHandler;
import fetch.BatchFetchList;
import common.Utils;
import app.common.MainHandler;
import app.player.PlayerConfigUrls;
import net.jalvovia.RequestKey;
import app.inject.ScriptStrings;
import app.browser.BaseTabsController;
import app.browser.Tab;
import text.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Handles an intercepted request on the main thread: mode 0 queues or forwards
 * it, any other mode hands it to the tab or evaluates a page script for it.
 */
public final class DispatchTask implements Runnable {

    public final BrowserWebViewClient owner;

    /**
     * Host the request came from; a value without text skips the host check.
     */
    public final String caller;

    public final RequestKey payload;

    public final WebView webView;

    /**
     * 0 selects the first pass; every other value runs the second pass.
     */
    public final int mode;

    public DispatchTask(final BrowserWebViewClient owner, final String caller,
                        final RequestKey payload, final WebView webView, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.caller = caller;
        this.payload = payload;
        this.webView = webView;
    }

    @Override
    public final void run() {
        String host = this.caller;
        WebView webView = this.webView;
        int stage = this.mode;
        RequestKey requestKey = this.payload;
        BrowserWebViewClient owner = this.owner;
        // Requests from another host than the current page are dropped.
        boolean shouldHalt = false;

        switch (stage) {
            case 0:
                if (StringUtils.hasText(host)) {
                    if (!host.equals(owner.pageObserver.getCurrentHost())) {
                        shouldHalt = true;
                    }
                }

                if (!shouldHalt) {
                    TaskHandler pending = owner.pendingRequests;
                    String url = requestKey.url;
                    // Requests matching the batch patterns are queued, others go to the next stage.
                    List track = BatchFetchList.patterns;
                    // A URL containing "__a=1&__d=dis" skips the queue even when it matches a
                    // batch pattern. A URL that matches no pattern also goes on to mode 1.
                    if (url.contains("__a=1&__d=dis") || !StringUtils.matchesAny(url, track)) {
                        // A new task is posted rather than falling through, so the second pass
                        // runs as a separate main-thread task with the same owner, host, request
                        // and WebView.
                        MainHandler.post(new DispatchTask(owner, host, requestKey, webView, 1));
                    } else {
                        ((List) pending.primary).add(requestKey);
                    }
                }
                break;
            default:
                if (StringUtils.hasText(host)) {
                    if (!host.equals(owner.pageObserver.getCurrentHost())) {
                        shouldHalt = true;
                    }
                }

                if (!shouldHalt) {
                    String key = requestKey.url;
                    boolean evaluate = false;
                    try {
                        // The URL object is needed only for the segmented video checks. A
                        // malformed URL is logged and leaves evaluate false, so the request goes
                        // to the tab.
                        URL objURL = new URL(key);
                        // The pattern lists are tried in order and the first hit stops the chain.
                        // Segmented video counts only when it is not a player config request.
                        if (StringUtils.containsAnyOf(key, (List) embeds.UrlPatterns.patterns)
                                || StringUtils.containsAnyOf(key, (List) players.UrlPatterns.patterns)
                                || StringUtils.containsAnyOf(key, (List) clips.UrlPatterns.patterns)
                                || StringUtils.containsAnyOf(key, (List) shorts.UrlPatterns.patterns)
                                || StringUtils.containsAnyOf(key, (List) streams.UrlPatterns.patterns)
                                || StringUtils.containsAnyOf(key, (List) reels.UrlPatterns.patterns)
                                || StringUtils.containsAnyOf(key, (List) posts.UrlPatterns.patterns)) {
                            evaluate = true;
                        } else if (StringUtils.isSegmentedVideoContent(objURL)
                                && !PlayerConfigUrls.isPlayerConfigRequest(objURL)) {
                            evaluate = true;
                        }
                    } catch (MalformedURLException e) {
                        Utils.logThrowable(e);
                    }

                    if (!evaluate) {
                        // If no tab owns the WebView, the request is dropped.
                        Tab tab = ((BaseTabsController) owner.tabManager).findTabByView(webView);
                        if (tab != null) {
                            tab.loadWithHeaders(webView.getUrl(), requestKey);
                        }
                    } else {
                        // Evaluate script on the page.
                        EvaluateCallback callback = new EvaluateCallback(owner, webView, requestKey);
                        String param1 = ScriptStrings.scriptFirst;
                        String param2 = ScriptStrings.scriptSecond;
                        // The URL goes into a single-quoted script literal.
                        String quotedUrl = requestKey.url.replace("\\", "\\\\").replace("'", "\\'");
                        // For a URL a'b, the script becomes scriptSecond followed by 'a\'b'); and
                        // backslashes are doubled first so they cannot escape the closing quote.
                        String param3 = "'" + quotedUrl + "');";
                        String script = param2 + param3;
                        // The script's result is delivered to EvaluateCallback, which keeps the
                        // owner, WebView and request.
                        webView.evaluateJavascript(script, callback);
                    }
                }
                break;
        }
    }
}
