/*
 * An interface with no state of its own: two load callbacks, a refresh taking the WebView, and
 * getters for the current URL and host.
 */
package xk;

import android.webkit.WebView;

/**
 * The page observer as the WebView client sees it: told when a page starts and finishes loading
 * and as requests arrive, and asked which page (and host) the tab is on.
 */
public interface PageObserver {
    void onStarted(String url);

    void onFinished(WebView view);

    void refresh(WebView view);

    String getCurrentUrl();

    String getCurrentHost();
}
