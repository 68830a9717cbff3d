/*
 * Declares every operation a browser tab offers, from navigation, find-in-page and script
 * injection to pausing, saving and destroying its WebView. Callers use one type whether a tab is
 * live or held only as saved state. getSavedState and saveState support rebuilding a tab, and the
 * only code here is getMediaCount, built on getEntries.
 */
package webview;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import app.browser2.StartPageView;

import downloadui.DownloadTask;

import net.jalvovia.RequestKey;

import playlist.model.GenericMultiPlayList;

import java.util.List;

/**
 * One browser tab: a live WebView tab, a saved tab waiting to be rebuilt, or the Tab that forwards
 * to either of them.
 */
public interface BrowserTab {

	void activate();

	boolean canGoBack();

	boolean canGoForward();

	Bitmap captureThumbnail();

	void clearMatches();

	void deactivate();

	void destroy();

	void findAll(String text);

	void findNext();

	void findPrevious();

	String getCurrentUrl();

	List getEntries();

	String getOriginalUrl();

	int getProgress();

	/** The WebView state the tab can be rebuilt from. */
	Bundle getSavedState();

	StartPageView getSettings();

	String getTitle();

	WebView getWebView();

	void goBack();

	void goForward();

	boolean handleNavigation(WebView webView);

	void injectScript(String script);

	boolean isBlocked(String url);

	boolean isEnabled();

	boolean isFullscreen();

	boolean isIncognito();

	boolean isReady();

	boolean isSecure();

	void loadUrl(String url);

	/**
	 * The load variants differ only in what they pass along with the URL: a request key, a
	 * download callback or a playlist filter.
	 */
	void loadWithCallback(String url, RequestKey request, DownloadTask callback);

	void loadWithFilter(String url, GenericMultiPlayList filter);

	void loadWithHeaders(String url, RequestKey request);

	void loadWithListener(String url, RequestKey request);

	void onConfigurationChanged(Configuration newConfig);

	void openUrl(String url);

	void pause();

	void release();

	void reload();

	void removeTab(String title);

	void resume();

	void resumeTimers();

	boolean saveState();

	void scrollToTop();

	void setListener(DownloadTask listener);

	void setNightMode(boolean enabled);

	void setUserAgent(String userAgent);

	void setVisible(boolean visible);

	void stopLoading();

	void updateUrl(String url);

	default int getMediaCount() {
		// Treats a null entry list as 0, so callers need no null check.
		List entries = getEntries();
		return entries == null ? 0 : entries.size();
	}

}
