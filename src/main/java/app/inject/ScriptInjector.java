/*
 * Tracks one page address per injector and runs a subclass-supplied script in a WebView when
 * events arrive for that address. setUrl starts a new address and clears the injected and pending
 * flags. Progress below 100 and the finish event both reach injectScript, which evaluates the
 * script only for a non-empty page url and when the subclass's canInject agrees. Most methods lock
 * on the instance.
 */
package app.inject;

import android.webkit.WebView;

import app.browser5.BrowserTask;
import init.AppInitializer;
import pages.PageObserver;
import app.common.MainHandler;

public abstract class ScriptInjector implements PageObserver {

    public String url = "";
    public boolean injected = false;
    public boolean pending = false;

    @Override
    public final synchronized void scheduleInject(WebView view) {
        if (!pending) {
            // Posts a BrowserTask with code 7 only while pending is false; within this class
            // pending is only ever cleared.
            MainHandler.post(new BrowserTask(this, 7, view));
        }
    }

    @Override
    public final synchronized void setUrl(String url) {
        this.url = url;
        injected = false;
        pending = false;
    }

    @Override
    public final synchronized String getUrl() {
        return url;
    }

    @Override
    public final synchronized void onProgressChanged(WebView view, int progress) {
        if (matchesUrl(view.getUrl())) {
            if (progress == 100) {
                onPageFinished(view);
            } else {
                injectScript(view);
            }
        }
    }

    @Override
    public final synchronized void onPageFinished(WebView view) {
        if (matchesUrl(view.getUrl())) {
            injectScript(view);
        }
    }

    public final void injectScript(WebView view) {
        if (!AppInitializer.isEmpty(view.getUrl()) && canInject()) {
            view.evaluateJavascript(getScript(), null);
        }
    }

    public abstract String getScript();

    public abstract boolean canInject();

    public final synchronized boolean shouldSkip(String url) {
        // Any address other than the tracked one counts as skipped; the tracked address returns
        // its injected flag.
        return matchesUrl(url) ? injected : true;
    }

    public final synchronized boolean matchesUrl(String url) {
        return this.url.equals(url);
    }

    public final synchronized void markInjected(String url) {
        if (matchesUrl(url)) {
            injected = true;
        }
    }
}
