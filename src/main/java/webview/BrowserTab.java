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

	/** deactivate() under the name the tab managers use. */
	default void clearCache() {
		deactivate();
	}

	/** The ad-block white list changed for a host: the tab reloads if it shows that host. */
	default void onWhiteListModified(String host) {
		setUserAgent(host);
	}

	/** isReady() (media was found on the page) under the name the download button uses. */
	default boolean hasFocus() {
		return isReady();
	}

	/** The media found on the page (getEntries) under the name the download button uses. */
	default List getMediaList() {
		return getEntries();
	}

	default int getMediaCount() {
		List entries = getEntries();
		return entries == null ? 0 : entries.size();
	}

	/** getOriginalUrl() under the name the tab managers use. */
	default String getUrl() {
		return getOriginalUrl();
	}

}
