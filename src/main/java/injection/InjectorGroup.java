/*
 * Passes every page event on to each injector in list order, mapping the observer callbacks onto
 * the injectors' own calls: onStarted sets the URL, onFinished becomes page-finished and refresh
 * becomes inject. URL reads come from the first injector alone.
 */
package injection;

import android.webkit.WebView;

import java.util.ArrayList;

import app.inject.ScriptInjector;

/**
 * The script injectors of one tab, told together of its page loads: each follows the page the tab
 * is on and injects its script once that page has loaded far enough.
 */
public final class InjectorGroup implements pages.PageObserver, xk.PageObserver {
    /**
     * Must be set before the first event; an empty list turns every broadcast into a no-op.
     */
    public ArrayList<ScriptInjector> injectors;

    @Override
    public void onStarted(String url) {
        setUrl(url);
    }

    @Override
    public void onFinished(WebView view) {
        onPageFinished(view);
    }

    /** A request of the page arrived: every injector not done yet tries again. */
    @Override
    public void refresh(WebView view) {
        scheduleInject(view);
    }

    @Override
    public String getCurrentUrl() {
        return getUrl();
    }

    @Override
    public String getCurrentHost() {
        // The host comes from the URL getUrl returns, so it also follows the first injector.
        return app.logging.BrowserUtils.getUrlHost(getUrl());
    }

    @Override
    public void scheduleInject(WebView view) {
        for (ScriptInjector injector : injectors) {
            injector.scheduleInject(view);
        }
    }

    @Override
    public void setUrl(String url) {
        for (ScriptInjector injector : injectors) {
            injector.setUrl(url);
        }
    }

    @Override
    public String getUrl() {
        // The first injector stands for all of them, since setUrl hands every injector the same
        // URL.
        return injectors.isEmpty() ? "" : injectors.get(0).getUrl();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        for (ScriptInjector injector : injectors) {
            injector.onProgressChanged(view, progress);
        }
    }

    @Override
    public void onPageFinished(WebView view) {
        for (ScriptInjector injector : injectors) {
            injector.onPageFinished(view);
        }
    }
}
