/*
 * Receives a tab's page-load events. setUrl and getUrl share one stored address, and each event
 * names the WebView it concerns.
 */
package pages;

import android.webkit.WebView;

/**
 * Follows a tab's page loads: the address it is on, the load progress and the end of the load.
 */
public interface PageObserver {
    void scheduleInject(WebView view);

    void setUrl(String url);

    String getUrl();

    void onProgressChanged(WebView view, int progress);

    void onPageFinished(WebView view);
}
