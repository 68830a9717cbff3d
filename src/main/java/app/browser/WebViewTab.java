/*
 * Wraps one WebView as a browser tab, covering navigation, find-in-page, history recording, media
 * collection through networkHub's load manager, and a start-page UI shown for blank urls. tabState
 * keeps the url, saved WebView state, title and thumbnail, so they outlive the WebView, which
 * saveState may destroy and rebuild after 30 idle seconds. activate and deactivate form a pair
 * guarded by attached, so repeated calls do nothing. Incognito tabs clear WebView data on
 * deactivate and again on destroy. Once destroy has run, toolbarUi is null and the start-page
 * branches are skipped.
 */
package app.browser;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import ads.AdManager;
import app.ads.banner.AdLayerQueue;
import app.bookmarks2.AutoCompleteItem;
import app.browser.shortcut.ShortCutAdapter;
import app.browser2.BannerAdsController;
import app.browser2.StartPageView;
import app.browser2.ToolbarMenuHelper;
import app.browser4.SwipeTouchListener;
import app.browser5.DownloadUpdateRequest;
import app.browser5.HistoryInsertTask;
import app.browser5.HistoryManager;
import app.browser5.ServiceLocator;
import app.db.queue.DbWriteThread;
import app.download6.UnsupportedSites;
import app.loader.BaseLoadTask;
import app.loader.ExecutorHolder;
import app.loader.HandlerRegistry;
import app.loader.LoadManager;
import app.loader.MediaExtensions;
import app.loader.PlaylistFetchTask;
import app.loader.UrlParamFilter;
import app.loader.RenameListener;
import app.logging.BrowserUtils;
import app.model.SourceLink;
import app.store3.ItemPage;
import app.stream.StreamResolver;
import webview.BrowserTab;
import appinit.AppInitializer;
import browserview.BrowserWebView;
import downloadui.DownloadTask;
import b8.ConfigWrapper;
import locks.LockRegistry;
import net.jalvovia.RequestKey;
import playlist.model.GenericMultiPlayList;
import search.SearchDetector;
import settings2.AppSettings;
import app.video.sites.VideoSiteType;
import tabstate.SubscribeInfo;
import text.StringUtils;
import thumbnail.MediaCollector;
import thumbnail.ThumbnailTask;
import app.ui.ColorAttributes;
import urls.UrlDecoder;
import webfactory.SearchViewState;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * BrowserTab backed by a WebView, with idle-timeout based WebView recreation
 * and state persistence.
 */
public final class WebViewTab implements BrowserTab {
    /**
     * Idle threshold used by saveState: 30 seconds, that is 30000 ms.
     */
    public static final long idleTimeoutMs = TimeUnit.SECONDS.toMillis(30);

    /**
     * Builds the replacement WebView in saveState, optionally restored from a saved Bundle.
     */
    public SearchViewState webViewFactory;
    public BrowserWebView webView;
    public TabResumer resumer;
    public MediaCollector networkHub;
    /**
     * Holds url, savedState, title and thumbnail. Many methods read url from here instead of from
     * the WebView.
     */
    public SubscribeInfo tabState;
    /**
     * Start-page UI; null after destroy, which makes isBlocked return false from then on.
     */
    public StartPageView toolbarUi;
    public TabSnapshotter previewer;
    public WebView.FindListener findListener;
    /**
     * Set by activate and cleared by deactivate; reported by isFullscreen.
     */
    public boolean resumed;
    /**
     * Guards activate and deactivate so each one acts only on a state change.
     */
    public boolean attached;
    public boolean incognito;
    /**
     * Set by setVisible and reported by isSecure.
     */
    public boolean desktopMode;
    /**
     * Compared with idleTimeoutMs in saveState and reset there after each recreation.
     */
    public long lastActiveTime;

    /** Returns "" for blank input and the bundled empty page when the normalized url is blank. */
    public static String sanitizeUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return "";
        }
        String sanitized = BrowserUtils.ensureUrlScheme(url);
        if (AppInitializer.isBlankUrl(sanitized)) {
            return "file:///android_asset/empty.html";
        }
        return sanitized;
    }

    @Override
    public void findAll(String userAgent) {
        // The argument is the text to search for; matches are reported asynchronously to the find
        // listener set on the WebView.
        webView.findAllAsync(userAgent);
    }

    @Override
    public void stopLoading() {
        // Resets all per-page media bookkeeping: load manager sets and cache, every queued
        // playlist fetch, running load task and thumbnail task, and the collected items, then
        // tells the tracker a load has started.
        MediaCollector networkHub = this.networkHub;
        LoadManager loadManager = networkHub.loadManager;
        loadManager.loadFinished = false;
        loadManager.loadingKeys.clear();
        loadManager.pendingIds.clear();
        loadManager.knownNames.clear();
        loadManager.seenKeys.clear();
        loadManager.skippedKeys.clear();
        ((Map) loadManager.cache.entries).clear();
        ArrayList<PlaylistFetchTask> fetchTasks = loadManager.queuedTasks;
        Iterator<PlaylistFetchTask> fetchIter = fetchTasks.iterator();
        while (fetchIter.hasNext()) {
            // Each task is cancelled with interruption before the list is cleared; otherwise it
            // would keep running with no reference left to stop it.
            fetchIter.next().cancel(true);
        }
        fetchTasks.clear();
        ArrayList<BaseLoadTask> loadTasks = loadManager.runningTasks;
        Iterator<BaseLoadTask> loadIter = loadTasks.iterator();
        while (loadIter.hasNext()) {
            loadIter.next().cancel(true);
        }
        loadTasks.clear();
        ArrayList<ThumbnailTask> thumbTasks = networkHub.thumbnailTasks;
        Iterator<ThumbnailTask> thumbIter = thumbTasks.iterator();
        while (thumbIter.hasNext()) {
            thumbIter.next().cancel(true);
        }
        thumbTasks.clear();
        networkHub.items.clear();
        // The tracker is told only after everything is cleared, so it starts from an empty item
        // list.
        networkHub.tracker.onLoadStarted();
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    @Override
    public StartPageView getSettings() {
        return toolbarUi;
    }

    @Override
    public void clearMatches() {
        webView.clearMatches();
    }

    @Override
    public void resumeTimers() {
        AdManager.resume(webView);
    }

    @Override
    public boolean isIncognito() {
        return incognito;
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public void openUrl(String url) {
        // The history entry comes from the WebView's decoded original url, with the host as title;
        // the url parameter does not take part.
        final String historyUrl = UrlDecoder.decode(webView.getOriginalUrl());
        if (isHistoryEligible(historyUrl)) {
            HistoryManager historyManager = ServiceLocator.getHistoryManager();
            String title = BrowserUtils.getUrlHost(historyUrl);
            AutoCompleteItem item = new AutoCompleteItem(-1, title, historyUrl);
            historyManager.getClass();
            // The in-memory list change and the queued database write happen under the same lock,
            // so other holders of dbLock see both or neither.
            synchronized (LockRegistry.dbLock) {
                String historySize = AppSettings.historySizeDefault;
                // A history size of 0 or below turns recording off.
                if (AppSettings.preferences.getInt("browserHistorySize", historySize) > 0) {
                    if (!historyManager.history.items.contains(item)) {
                        // The order number comes from a static counter; if the counter is 7, the
                        // item gets 7 and the counter becomes 8.
                        item.type = HistoryManager.nextHistoryOrder++;
                        ItemPage history = historyManager.history;
                        if (!history.items.contains(item)) {
                            // The in-memory list gets a copy, while the original item goes to the
                            // write task.
                            history.items.add(new AutoCompleteItem(item.type, item.icon, item.title, item.key));
                        }
                        DbWriteThread dispatcher = historyManager.dispatcher;
                        HistoryInsertTask createEntry = new HistoryInsertTask();
                        createEntry.entry = item;
                        dispatcher.enqueue(createEntry);
                        // Trimming runs after the insert is queued, so a new entry can push the
                        // oldest past the size limit.
                        historyManager.trimHistory();
                    }
                } else {
                    StreamResolver.buildUrl("i");
                }
            }
        }
    }

    @Override
    public void findPrevious() {
        // false searches backward from the current match.
        webView.findNext(false);
    }

    @Override
    public boolean isSecure() {
        return desktopMode;
    }

    @Override
    public boolean isBlocked(String url) {
        // True only while a start-page UI exists and the url is blank; in that case the start page
        // stands in for web content in getTitle, captureThumbnail, scrollToTop and goBack.
        return toolbarUi != null && AppInitializer.isBlankUrl(url);
    }

    @Override
    public void loadWithCallback(String url, RequestKey requestKey, DownloadTask downloadTask) {
        // Same path as loadWithListener, but with a download task attached; loadWithListener
        // passes null.
        networkHub.loadManager.loadIfNeeded(url, requestKey, downloadTask);
    }

    @Override
    public void reload() {
        // A blank url is not reloaded, so the start page is left as it is.
        if (!AppInitializer.isBlankUrl((String) tabState.url)) {
            webView.reload();
        }
    }

    @Override
    public String getCurrentUrl() {
        // Returns the url recorded by loadUrl or updateUrl, not the WebView's live url.
        return (String) tabState.url;
    }

    @Override
    public void loadWithListener(String url, RequestKey requestKey) {
        networkHub.loadManager.loadIfNeeded(url, requestKey, null);
    }

    @Override
    public boolean isFullscreen() {
        return resumed;
    }

    @Override
    public List getEntries() {
        // Returns the live list; getProgress reports its size and isReady reports whether it is
        // non-empty.
        return networkHub.items;
    }

    @Override
    public boolean saveState() {
        // Recreate the idle WebView in place while preserving saved state for restore
        if (System.currentTimeMillis() - lastActiveTime >= idleTimeoutMs) {
            // The old WebView is destroyed before the replacement is built, so both never exist
            // together.
            webView.destroy();
            SearchViewState factory = webViewFactory;
            boolean incognito = this.incognito;
            Bundle savedState = (Bundle) tabState.savedState;
            WebView.FindListener findListener = this.findListener;
            BrowserWebView newWebView;
            // The Bundle captured by updateUrl restores the back/forward history; without one the
            // new WebView starts empty.
            if (savedState != null) {
                newWebView = factory.createWebView(savedState, null, incognito);
            } else {
                newWebView = factory.createWebView(null, null, incognito);
            }
            // The find listener lives on the WebView, so it has to be set again on each new
            // instance.
            newWebView.setFindListener(findListener);
            this.webView = newWebView;
            newWebView.onResume();
            // Resetting the clock means the next recreation needs another full 30 idle seconds.
            lastActiveTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void setListener(DownloadTask task) {
        LoadManager loadManager = networkHub.loadManager;
        loadManager.getClass();
        Object source = task.source;
        task.toString();
        StreamResolver.buildUrl("s");
        // The task is passed to the load manager's cache update.
        loadManager.updateCache(task);
    }

    @Override
    public void deactivate() {
        // A tab that is not attached is left alone, so a double deactivate pauses only once.
        if (!attached) {
            return;
        }
        webView.onPause();
        resumed = false;
        if (incognito) {
            // Incognito data is cleared each time the tab leaves the foreground, not only at
            // destroy.
            release();
        }
        attached = false;
    }

    @Override
    public void updateUrl(String url) {
        // Records a navigation that already happened without loading anything: stops media work,
        // then stores the url and a fresh state snapshot.
        stopLoading();
        tabState.url = url;
        // This can be null when the WebView saved nothing; saveState then builds the new WebView
        // without state.
        tabState.savedState = getSavedState();
        SwipeTouchListener swipeListener = webView.swipeListener;
        if (swipeListener != null) {
            swipeListener.updateForUrl(url);
        }
    }

    public boolean isOverlayVisible() {
        // An overlay counts only on the start page, and only when the shortcuts are in mode 2 or
        // the url editor is visible.
        if (isBlocked((String) tabState.url)) {
            StartPageView toolbarUi = this.toolbarUi;
            if (toolbarUi.shortCuts.mode == 2
                    || toolbarUi.urlEdit.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canGoBack() {
        // Back is reported as possible while an overlay is open, so goBack can close it first.
        return isOverlayVisible() || webView.canGoBack();
    }

    @Override
    public void destroy() {
        // Release must run before destroy because it clears data through the WebView.
        if (incognito) {
            release();
        }
        webView.destroy();
        StartPageView toolbarUi = this.toolbarUi;
        if (toolbarUi != null) {
            ShortCutAdapter shortCutAdapter = toolbarUi.shortCuts;
            // The loaded flag is checked and cleared under the adapter's own lock, so pending
            // shortcut work is removed only once.
            synchronized (shortCutAdapter) {
                if (shortCutAdapter.loaded) {
                    ServiceLocator.getShortcutManager().removePending(shortCutAdapter);
                    shortCutAdapter.loaded = false;
                }
            }
            toolbarUi.shortCuts = null;
            BannerAdsController bannerController = toolbarUi.adBanner;
            // Release the ad layer queue before dropping references
            AdLayerQueue adLayerQueue = bannerController.bannerLoader;
            if (adLayerQueue != null) {
                // The ad layer queue exists only when a banner was loaded.
                adLayerQueue.destroy();
            }
            ((List) com.bumptech.glide.manager.a_2.a().A).remove(bannerController);
            toolbarUi.adBanner = null;
            // Dropping toolbarUi makes the later null checks in setNightMode, resume and
            // onConfigurationChanged skip, and makes isBlocked false.
            this.toolbarUi = null;
        }
    }

    public boolean isHistoryEligible(String url) {
        if (url != null) {
            String historySize = AppSettings.historySizeDefault;
            // Every condition must hold: recording is enabled, the tab is not incognito, the url
            // passes isSecureUrl, and it is neither blank nor a search url. For example, any url
            // in an incognito tab gives false.
            if (AppSettings.preferences.getInt("browserHistorySize", historySize) > 0
                    && !incognito
                    && BrowserUtils.isSecureUrl(url)
                    && !AppInitializer.isBlankUrl(url)
                    && !SearchDetector.isSearchUrl(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setNightMode(boolean nightMode) {
        StartPageView toolbarUi = this.toolbarUi;
        if (toolbarUi != null) {
            ToolbarMenuHelper.setMenuItemsEnabled(((MaterialToolbar) toolbarUi.navigationBar.toolbar).getMenu());
        }
    }

    @Override
    public Bundle getSavedState() {
        Bundle bundle = new Bundle();
        webView.saveState(bundle);
        // An empty Bundle becomes null, so callers store null instead of an empty state.
        return bundle.size() <= 0 ? null : bundle;
    }

    @Override
    public String getTitle() {
        // On the start page the title is always "about:blank"; otherwise a null WebView title
        // becomes "".
        if (!isBlocked((String) tabState.url)) {
            String title = webView.getTitle();
            return title == null ? "" : title;
        }
        return "about:blank";
    }

    @Override
    public void goBack() {
        // Back first closes the start-page overlay: shortcuts in mode 2 drop to mode 1 and
        // refresh, else a visible url editor is hidden; only without an overlay does the WebView
        // navigate back.
        if (isOverlayVisible()) {
            StartPageView toolbarUi = this.toolbarUi;
            ShortCutAdapter shortCuts = toolbarUi.shortCuts;
            int mode = shortCuts.mode;
            if (mode == 2) {
                if (mode == 2) {
                    if (mode == 1) {
                        return;
                    }
                    shortCuts.mode = 1;
                    shortCuts.notifyDataSetChanged();
                }
            } else if (toolbarUi.urlEdit.getVisibility() == View.VISIBLE) {
                toolbarUi.setUrlEditVisible(false);
            }
        } else {
            webView.goBack();
        }
    }

    @Override
    public void release() {
        // Clears cache including disk files, form data, history, find matches and SSL choices on
        // the current WebView.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearMatches();
        webView.clearSslPreferences();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void resume() {
        StartPageView toolbarUi = this.toolbarUi;
        if (toolbarUi != null) {
            toolbarUi.getClass();
        }
    }

    @Override
    public void removeTab(String title) {
        String originalUrl = webView.getOriginalUrl();
        String url = UrlDecoder.decode(originalUrl);
        if (isHistoryEligible(url)) {
            HistoryManager historyManager = ServiceLocator.getHistoryManager();
            historyManager.getClass();
            // The same lock as openUrl, so a rename and an insert for one url cannot interleave.
            synchronized (LockRegistry.dbLock) {
                ItemPage history = historyManager.history;
                ArrayList<AutoCompleteItem> items = history.items;
                AutoCompleteItem match = null;
                AutoCompleteItem matchedCopy = null;
                Iterator<AutoCompleteItem> iterator = items.iterator();
                AutoCompleteItem next;
                while (true) {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    } else {
                        next = iterator.next();
                        if (next.key.equals(url)) {
                            break;
                        }
                    }
                }
                if (next != null) {
                    String nextTitle = next.title;
                    int nextType = next.type;
                    Bitmap nextIcon = next.icon;
                    String nextKey = next.key;
                    matchedCopy = new AutoCompleteItem(nextType, nextIcon, nextTitle, nextKey);
                }
                // A copy of the first entry with this url is compared, so nothing is written when
                // the title is unchanged; the live entry is then looked up again and changed in
                // place.
                if (matchedCopy != null && !matchedCopy.title.equals(title)) {
                    ArrayList<AutoCompleteItem> items1 = historyManager.history.items;
                    Iterator<AutoCompleteItem> iterator1 = items1.iterator();
                    while (true) {
                        if (!iterator1.hasNext()) {
                            break;
                        }
                        AutoCompleteItem candidate = iterator1.next();
                        if (candidate.key.equals(url)) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match != null) {
                        match.title = title;
                    }
                    DbWriteThread dispatcher = historyManager.dispatcher;
                    // One slot for the single "name" column; the row in "history" is selected by
                    // url.
                    ContentValues updateValues = new ContentValues(1);
                    updateValues.put("name", title);
                    dispatcher.enqueue(new DownloadUpdateRequest("i", "history", url, updateValues));
                }
            }
        }
        tabState.title = title;
    }

    @Override
    public void pause() {
        // Load the configured start page unless both it and the current url are blank
        String startPage = sanitizeUrl(AppSettings.getStartPage());
        // The start page is loaded unless both urls are blank: for a blank tab with a blank start
        // page nothing happens, while a non-blank tab is sent even to a blank start page.
        if (!AppInitializer.isBlankUrl((String) tabState.url) || !AppInitializer.isBlankUrl(startPage)) {
            loadUrl(startPage);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Loaded exactly as given, without sanitizing and without updating tabState or the UI.
        if (url.equalsIgnoreCase("chrome://crash")) {
            webView.loadUrl(url);
            return;
        }
        String sanitizedUrl = sanitizeUrl(url);
        webView.loadUrl(sanitizedUrl);
        // The sanitized url is stored so later isBlocked and reload checks see the value that was
        // loaded.
        tabState.url = sanitizedUrl;
        SwipeTouchListener swipeListener = webView.swipeListener;
        if (swipeListener != null) {
            swipeListener.updateForUrl(sanitizedUrl);
        }
        StartPageView toolbarUi = this.toolbarUi;
        if (toolbarUi != null) {
            // Navigating closes the start page's url editor.
            toolbarUi.setUrlEditVisible(false);
        }
    }

    @Override
    public int getProgress() {
        // Counts collected items rather than page load percent.
        return networkHub.items.size();
    }

    @Override
    public void scrollToTop() {
        // Nothing is scrolled; focus moves to the start-page view after both url fields drop
        // focus, or to the WebView otherwise.
        if (isBlocked((String) tabState.url)) {
            StartPageView toolbarUi = this.toolbarUi;
            toolbarUi.urlEdit.clearFocus();
            toolbarUi.blankUrlEdit.clearFocus();
            toolbarUi.view.requestFocus();
            return;
        }
        webView.requestFocus();
    }

    @Override
    public boolean isEnabled() {
        // Always false for this tab type.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        StartPageView toolbarUi = this.toolbarUi;
        if (toolbarUi != null) {
            ToolbarMenuHelper.setMenuItemsEnabled(((MaterialToolbar) toolbarUi.navigationBar.toolbar).getMenu());
        }
    }

    @Override
    public void injectScript(String script) {
        // The argument replaces the WebView's user agent string as given.
        webView.getSettings().setUserAgentString(script);
    }

    @Override
    public void loadWithHeaders(String url, RequestKey requestKey) {
        LoadManager loadManager = networkHub.loadManager;
        loadManager.getClass();
        // Requests whose own url fails isSecureUrl are ignored.
        if (!BrowserUtils.isSecureUrl(requestKey.url)) {
            return;
        }
        // All checks below use the key returned here, not the original requestKey.
        RequestKey filteredKey = com.bumptech.glide.c_2.F(requestKey, "h", HandlerRegistry.handlers);
        if (loadManager.shouldSkip(url, filteredKey)) {
            return;
        }
        String filterQuery = filteredKey.url;
        // A recognised video site is loaded directly, with a referrer built from the page url.
        if (ColorAttributes.siteTypeOf(filterQuery) != VideoSiteType.UNKNOWN) {
            loadManager.loadUrl(filteredKey, LoadManager.createReferrer(url));
            return;
        }
        if (com.bumptech.glide.e_2.m(filterQuery)) {
            loadManager.loadUrl(filteredKey, LoadManager.createReferrer(url));
            return;
        }
        // Queue a playlist fetch unless the url is a known media file or an excluded host
        playlistFetch:
        if (com.bumptech.glide.e_2.f(filterQuery).isEmpty()
                || !MediaExtensions.knownExtensions.contains(
                        com.bumptech.glide.e_2.f(filterQuery))) {
            // Skipped when the filtered key is already loading or the url contains any listed
            // path; leaving the labelled block goes on to the thumbnail step below.
            if (loadManager.loadingKeys.contains(UrlParamFilter.applyFilter(filteredKey))
                    || StringUtils.containsAny(filterQuery, (List) UnsupportedSites.onlyFansPaths)) {
                break playlistFetch;
            }
            String urlHost = BrowserUtils.getUrlHost(filterQuery);
            if (StringUtils.isNotEmpty(urlHost)) {
                // Host prefixes are matched in list order, and the first match leaves the block.
                Iterator<String> searchHosts = UnsupportedSites.searchEngineHosts.iterator();
                while (true) {
                    if (!searchHosts.hasNext()) {
                        break;
                    } else if (urlHost.startsWith(searchHosts.next())) {
                        break playlistFetch;
                    }
                }
            }
            if (StringUtils.matchesAny(urlHost, (List) UnsupportedSites.trackingHosts)) {
                break playlistFetch;
            }
            SourceLink createPageSource = LoadManager.createReferrer(url);
            if (loadManager.loadingKeys.contains(UrlParamFilter.applyFilter(filteredKey))) {
                return;
            }
            PlaylistFetchTask fetchTask = new PlaylistFetchTask(loadManager, filteredKey, createPageSource);
            // The key is recorded before the task starts, so a repeat request for the same
            // filtered key stops at the check above; the task is kept in queuedTasks so
            // stopLoading can cancel it.
            loadManager.loadingKeys.add(UrlParamFilter.applyFilter(filteredKey));
            loadManager.queuedTasks.add(fetchTask);
            StreamResolver.buildUrl("s");
            // Runs on the shared primary executor, not on the calling thread.
            fetchTask.executeOnExecutor(ExecutorHolder.primaryExecutor, new Void[0]);
            return;
        }
        // Remember twimg video thumbnails under their key
        int indexOf = filterQuery.indexOf("twimg.com/");
        // The 10 added is the length of "twimg.com/", so the next search starts just after it; for
        // example, a match at index 12 searches for "video_thumb/" from index 22.
        if (indexOf != -1) {
            indexOf += 10;
        } else {
            indexOf = -1;
        }
        if (indexOf != -1 && filterQuery.indexOf("video_thumb/", indexOf) != -1) {
            String thumbKey = AppInitializer.extractTwimgVideoId(filteredKey);
            if (StringUtils.isNotEmpty(thumbKey)) {
                ConfigWrapper cache = loadManager.cache;
                // An existing entry for the key is reused and only its request is updated, so the
                // map holds one entry per key and the latest request replaces older ones.
                RenameListener videoThumb = (RenameListener) ((Map) cache.entries).get(thumbKey);
                if (videoThumb == null) {
                    videoThumb = new RenameListener();
                }
                videoThumb.request = filteredKey;
                if (StringUtils.isNotEmpty("")) {
                    videoThumb.newName = "";
                }
                ((Map) cache.entries).put(thumbKey, videoThumb);
            }
        }
    }

    @Override
    public boolean isReady() {
        return networkHub.items.size() > 0;
    }

    @Override
    public void setUserAgent(String newUserAgent) {
        // Reloads only when the current page's host equals the argument exactly.
        String host = BrowserUtils.getUrlHost(webView.getUrl());
        if (host.equals(newUserAgent)) {
            reload();
        }
    }

    @Override
    public boolean handleNavigation(WebView webView) {
        // Identity comparison, so only this tab's current WebView instance matches; after
        // saveState has swapped it, the old instance no longer matches.
        return this.webView == webView;
    }

    @Override
    public void activate() {
        // Mirrors deactivate: the WebView resumes, and the resumer is notified only on a real
        // change from detached to attached.
        if (attached) {
            return;
        }
        webView.onResume();
        resumed = true;
        resumer.onResumed();
        attached = true;
    }

    @Override
    public void loadWithFilter(String url, GenericMultiPlayList playlist) {
        LoadManager loadManager = networkHub.loadManager;
        loadManager.getClass();
        SourceLink createPageSource = LoadManager.createReferrer(url);
        // The whole playlist is handed over as one batch, with a referrer built from the page url.
        loadManager.handleBatch(playlist, createPageSource);
    }

    @Override
    public Bitmap captureThumbnail() {
        SubscribeInfo tabState = this.tabState;
        Bitmap bitmap;
        // On the start page the snapshot is taken of the start-page view instead of the WebView;
        // either way it is kept in tabState as the thumbnail.
        if (isBlocked((String) tabState.url)) {
            StartPageView toolbarUi = this.toolbarUi;
            this.previewer.getClass();
            bitmap = this.previewer.captureSnapshot(toolbarUi.view);
        } else {
            bitmap = this.previewer.captureSnapshot(this.webView);
        }
        tabState.thumbnail = bitmap;
        return bitmap;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only stores the flag, which isSecure then returns; nothing visible changes here.
        desktopMode = visible;
    }

    @Override
    public void findNext() {
        // true searches forward from the current match.
        webView.findNext(true);
    }

    @Override
    public String getOriginalUrl() {
        String url;
        // Returns the WebView's current url, with a blank url or the start page reported as
        // "about:blank".
        if (!isBlocked((String) tabState.url)) {
            url = webView.getUrl();
        } else {
            url = "";
        }
        return !AppInitializer.isBlankUrl(url) ? url : "about:blank";
    }
}
