/*
 * Declares the contract for a browser tab built around a WebView. It covers lifecycle calls, page
 * loading in several variants, back navigation and history, WebView timers, night mode, user
 * agent, script injection, and saving state to a Bundle. The interface holds no state or code, so
 * any call order depends on the implementers.
 */
package app.webview;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import app.browser2.StartPageView;

import downloadui.DownloadCallback;

import net.jalvovia.RequestKey;

import playlist.model.GenericMultiPlayList;

import java.util.List;

public interface BrowserTab {

	Bitmap captureThumbnail();

	void onStart();

	void onPause();

	String getCurrentUrl();

	void pause();

	void reload();

	void openUrl(String url);

	boolean isEnabled();

	void restore();

	void setListener(DownloadCallback listener);

	void pauseTimers();

	void destroy();

	void addBookmark(String url);

	void scrollToTop();

	boolean canGoBack();

	void loadWithFilter(String url, GenericMultiPlayList filter);

	void resumeTimers();

	/**
	 * Of the loading methods, only this one takes a DownloadCallback alongside the RequestKey.
	 * setListener takes the same callback type on its own.
	 */
	void loadWithCallback(String url, RequestKey request, DownloadCallback callback);

	void loadUrl(String url);

	void onConfigurationChanged(Configuration newConfig);

	void loadWithHeaders(String url, RequestKey request);

	void setNightMode(boolean enabled);

	void refreshLayout();

	List getHistory();

	void loadWithListener(String url, RequestKey request);

	StartPageView getSettings();

	void goBack();

	boolean hasFocus();

	void clearHistory();

	void setUserAgent(String userAgent);

	WebView getWebView();

	String getTitle();

	Bundle saveState();

	int getProgress();

	void setUserAgentString2(String userAgent);

	boolean isFullscreen();

	void setVisible(boolean visible);

	void removeTab(String url);

	boolean isLoading();

	void close();

	boolean handleNavigation(WebView webView);

	void stopLoading();

	void clearCache();

	boolean isSecure();

	void injectScript(String script);

	boolean isPageLoaded();

	boolean isActive();

	String getUrl();

	boolean isBlocked(String url);

}
