/*
 * Presents one browser tab to the tab managers and the browser screen, forwarding nearly every
 * BrowserTab call to a delegate that is either a live WebViewTab or a PlaceholderTab. saveState()
 * swaps a live, non-fullscreen tab for a placeholder and destroys the live tab.
 * replacePlaceholder() rebuilds a WebViewTab from the placeholder, and activate(), getSettings(),
 * getWebView() and isBlocked() call it first. The constructor builds the URL field and the find
 * bar, whose buttons, text watcher and result listener all call back into this Tab. getView()
 * rebuilds the tab card whenever the screen orientation differs from its previous call.
 */
package app.browser;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.browser2.BrowserViewContainer;
import app.browser2.StartPageView;
import app.browser2.UrlFocusListener;
import app.browser6.SearchViewState;
import app.files.TaskRunnable;
import app.logging.BrowserUtils;
import app.util.AppInitializer;
import text.StringUtils;
import webview.BrowserTab;
import app.bookmarks2.IconEntry;

import b8.ConfigWrapper;

import tabstate.SubscribeInfo;

import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.appbar.MaterialToolbar;

import downloadui.DownloadTask;

import app.tasks.TaskHandler;

import browserview.BrowserWebView;

import listeners.ListCallback;

import fetch.BatchFetchList;

import ids.IntentHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit.UrlEdit;

import net.jalvovia.RequestKey;

import playlist.model.GenericMultiPlayList;

import app.progress.ProgressCallback;

import thumbnail.MediaCollector;
import thumbnail.ThumbnailCallback;

import app.loader.LoadManager;

public final class Tab
implements BrowserTab, tabs.BrowserTab {
    public final Activity activity;
    public final ProgressCallback containerHolder;
    /**
     * Either a live WebViewTab or a PlaceholderTab. The constructor leaves it null, so it must be
     * assigned before any forwarding call, createTabView() or getView().
     */
    public BrowserTab delegate;
    public final View findBar;
    public final FindResultListener findListener;
    /**
     * A value of 1 always gives the portrait card; any other value follows the screen orientation
     * in createTabView().
     */
    public final int layoutMode;
    public final ThumbnailCallback loadCallback;
    public final View.OnClickListener onCloseTabClick;
    public final View.OnClickListener onTabClick;
    /**
     * getView() compares its value with the current orientation to decide whether to rebuild the
     * card, then stores the new orientation.
     */
    public final ProgressCallback orientationHolder;
    public final TabSnapshotter snapshotter;
    /**
     * Built by createTabView(). activate() and deactivate() call updateBackgroundColor() on it, so
     * it must exist before either is called.
     */
    public OrientedTabView tabView;
    public final SearchViewState toolbarHost;
    /** toolbarHost and findBar under the names the tab managers and the browser screen use. */
    public final SearchViewState host;
    public final SearchViewState toolbarHolder;
    public final View searchView;
    public final UrlEdit urlEdit;
    /**
     * Creates the WebView for each WebViewTab built by createWebViewTab().
     */
    public final SearchViewState webViewFactory;

    public Tab(int n, MasterActivity masterActivity, SearchViewState searchViewState, SearchViewState searchViewState2, ProgressCallback progressCallback, ListCallback listCallback, TabSnapshotter tabSnapshotter, ThumbnailCallback compositeListener, View.OnClickListener tabClickListener, View.OnClickListener tabClickListener2) {
        this.activity = masterActivity;
        this.toolbarHost = searchViewState;
        this.host = searchViewState;
        this.toolbarHolder = searchViewState;
        this.webViewFactory = searchViewState2;
        this.containerHolder = progressCallback;
        this.snapshotter = tabSnapshotter;
        this.loadCallback = compositeListener;
        this.onTabClick = tabClickListener;
        this.onCloseTabClick = tabClickListener2;
        this.orientationHolder = new ProgressCallback(15);
        this.layoutMode = n;
        // The URL field is inflated with the toolbar's context, taken from the browser container
        // in listCallback, so it uses that context's theme rather than the activity's.
        UrlEdit urlEdit = (UrlEdit)LayoutInflater.from(((MaterialToolbar)((SearchViewState)((BrowserViewContainer)listCallback.value).getToolbarHolder()).toolbar).getContext())
                .inflate(R.layout.browser_vc_url_edit, null);
        BrowserViewContainer browserViewContainer = (BrowserViewContainer)listCallback.value;
        UrlFocusListener urlFocusListener = new UrlFocusListener();
        browserViewContainer.attachUrlEditListeners(urlEdit);
        urlEdit.setOnFocusChangeListener(urlFocusListener);
        this.urlEdit = urlEdit;
        // The find bar is inflated with no parent; the constructor never adds it to a view.
        View view = LayoutInflater.from(masterActivity).inflate(R.layout.browser_vc_search_toolbar_overlay, null);
        ((EditText)view.findViewById(R.id.search)).addTextChangedListener(new SearchTextWatcher(this));
        // Actions 0, 1 and 2 map to hide, previous and next in FindBarClickListener.
        view.findViewById(R.id.cancelButton).setOnClickListener(new FindBarClickListener(this, 0));
        view.findViewById(R.id.prevButton).setOnClickListener(new FindBarClickListener(this, 1));
        view.findViewById(R.id.nextButton).setOnClickListener(new FindBarClickListener(this, 2));
        this.findBar = view;
        this.searchView = view;
        View view3 = this.findBar.findViewById(R.id.matchNumberContainer);
        TextView textView = (TextView)this.findBar.findViewById(R.id.currentMatch);
        TextView textView2 = (TextView)this.findBar.findViewById(R.id.numberOfMatches);
        // createWebViewTab gives this one listener to every new WebView, so results from any
        // delegate update this same find bar.
        this.findListener = new FindResultListener(view3, textView, textView2);
    }

    /** The tab's renderer is gone: its WebView stops (it is replaced, and destroyed, by saveState()). */
    public final void releaseWebView() {
        // A placeholder delegate has no WebView, hence the null check. Unlike getWebView(), this
        // does not revive a placeholder first.
        WebView webView = this.delegate.getWebView();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void resetState() {
        // A reset only stops loading; the delegate's history and state are kept.
        stopLoading();
    }

    @Override
    public final void onUserNavigation() {
        // scrollToTop() also removes focus from the URL field.
        scrollToTop();
    }

    @Override
    public final void closeSearch() {
        hideFindBar();
    }

    @Override
    public final void activate() {
        // The placeholder is replaced first so that delegate.activate() reaches a live tab. The
        // URL field is then added to the toolbar at full width and wrap-content height (-1, -2).
        this.replacePlaceholder();
        this.delegate.activate();
        this.tabView.updateBackgroundColor();
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        this.toolbarHost.addToolbarCustomView(this.urlEdit, marginLayoutParams);
        this.scrollToTop();
    }

    @Override
    public final boolean canGoBack() {
        return this.delegate.canGoBack();
    }

    @Override
    public final boolean canGoForward() {
        return this.delegate.canGoForward();
    }

    @Override
    public final Bitmap captureThumbnail() {
        return this.delegate.captureThumbnail();
    }

    @Override
    public final void clearMatches() {
        this.delegate.clearMatches();
    }

    public final void createTabView() {
        Activity activity = this.activity;
        // layoutMode 1, or a portrait screen (orientation 1), gives the portrait card; any other
        // orientation gives the landscape card.
        if (this.layoutMode == 1) {
            this.tabView = new OrientedTabView(1, LayoutInflater.from(activity), this.onTabClick, this.onCloseTabClick, this);
            return;
        }
        if (Resources.getSystem().getConfiguration().orientation == 1) {
            this.tabView = new OrientedTabView(1, LayoutInflater.from(activity), this.onTabClick, this.onCloseTabClick, this);
        } else {
            this.tabView = new OrientedTabView(0, LayoutInflater.from(activity), this.onTabClick, this.onCloseTabClick, this);
        }
    }

    public final WebViewTab createWebViewTab(Bundle bundle, String string, boolean bl) {
        SearchViewState searchViewState = this.webViewFactory;
        FindResultListener findResultListener = this.findListener;
        WebViewTab webViewTab = new WebViewTab();
        // The new tab starts neither resumed nor attached, so its CompositeListener forwards
        // nothing until the resumed flag is set.
        webViewTab.resumed = false;
        webViewTab.attached = false;
        webViewTab.incognito = bl;
        BrowserWebView webViewHost;
        // With a Bundle the WebView is restored from it and no URL is passed; without one it is
        // created for the given URL.
        if (bundle != null) {
            webViewHost = searchViewState.createWebView(bundle, null, bl);
        } else {
            webViewHost = searchViewState.createWebView(null, string, bl);
        }
        webViewHost.setFindListener(findResultListener);
        webViewTab.webView = webViewHost;
        ProgressCallback progressCallback = this.containerHolder;
        BrowserViewContainer browserViewContainer = (BrowserViewContainer)progressCallback.value;
        StartPageView startPageView = new StartPageView(browserViewContainer);
        ((BrowserViewContainer)progressCallback.value).tabManager.tabsState.weakListeners.add(new WeakReference(startPageView));
        webViewTab.toolbarUi = startPageView;
        webViewTab.previewer = this.snapshotter;
        webViewTab.webViewFactory = searchViewState;
        webViewTab.findListener = findResultListener;
        // The tab state stores the sanitized URL along with the Bundle, while the WebView above
        // received the raw string.
        String string2 = WebViewTab.sanitizeUrl(string);
        webViewTab.tabState = new SubscribeInfo(string2, bundle);
        ThumbnailCallback thumbnailCallback = this.loadCallback;
        // This mode-0 listener is both the tab's resumer and the MediaCollector's tracker. Load
        // events reach loadCallback only while the new tab is resumed.
        CompositeListener compositeListener = new CompositeListener(webViewTab, thumbnailCallback);
        webViewTab.resumer = compositeListener;
        MediaCollector pageTracker = new MediaCollector();
        pageTracker.tracker = compositeListener;
        o4_2 trackerWrapper = new o4_2(pageTracker);
        // All load bookkeeping is built fresh and empty, with loadFinished false, so nothing
        // carries over from the tab being replaced.
        LoadManager resourceCollector = new LoadManager();
        resourceCollector.loadingKeys = new HashSet(32);
        resourceCollector.pendingIds = new HashSet(32);
        resourceCollector.skippedKeys = new HashSet();
        resourceCollector.seenKeys = new HashSet();
        resourceCollector.knownNames = new HashSet();
        resourceCollector.loadFinished = false;
        resourceCollector.queuedTasks = new ArrayList(32);
        resourceCollector.runningTasks = new ArrayList(4);
        ConfigWrapper registry = new ConfigWrapper();
        registry.entries = new HashMap(4);
        resourceCollector.cache = registry;
        resourceCollector.listener = new TaskHandler(resourceCollector, trackerWrapper, 21);
        pageTracker.loadManager = resourceCollector;
        webViewTab.networkHub = pageTracker;
        webViewTab.desktopMode = false;
        webViewTab.lastActiveTime = 0L;
        return webViewTab;
    }

    @Override
    public final void deactivate() {
        // The reverse of activate(): the URL field is removed from both the toolbar view and the
        // host's list of custom views, and the find bar is closed, so nothing of this tab stays in
        // the shared toolbar.
        this.delegate.deactivate();
        this.tabView.updateBackgroundColor();
        UrlEdit urlEdit = this.urlEdit;
        SearchViewState searchViewState = this.toolbarHost;
        ((MaterialToolbar)searchViewState.toolbar).removeView(urlEdit);
        ((List)searchViewState.customViews).remove(urlEdit);
        this.hideFindBar();
    }

    @Override
    public final void destroy() {
        this.delegate.destroy();
    }

    @Override
    public final void findAll(String string) {
        this.delegate.findAll(string);
    }

    @Override
    public final void findNext() {
        this.delegate.findNext();
    }

    @Override
    public final void findPrevious() {
        this.delegate.findPrevious();
    }

    @Override
    public final String getCurrentUrl() {
        return this.delegate.getCurrentUrl();
    }

    @Override
    public final List getEntries() {
        return this.delegate.getEntries();
    }

    @Override
    public final String getOriginalUrl() {
        return this.delegate.getOriginalUrl();
    }

    @Override
    public final int getProgress() {
        return this.delegate.getProgress();
    }

    @Override
    public final Bundle getSavedState() {
        return this.delegate.getSavedState();
    }

    @Override
    public final StartPageView getSettings() {
        // A placeholder would answer null, so asking for settings revives it first.
        this.replacePlaceholder();
        return this.delegate.getSettings();
    }

    @Override
    public final String getTitle() {
        return this.delegate.getTitle();
    }

    public final View getView() {
        ProgressCallback progressCallback = this.orientationHolder;
        Integer n = Resources.getSystem().getConfiguration().orientation;
        // Example: a call in portrait after a call in landscape compares 2 with 1, finds them
        // different and rebuilds the card; a second portrait call reuses it.
        boolean bl = !progressCallback.value.equals(n);
        progressCallback.value = n;
        if (bl) {
            this.createTabView();
        }
        TabViewHolder tabViewHolder = this.tabView;
        // A missing screenshot is filled by a TaskRunnable posted to the image view's message
        // queue, so getView() returns without waiting for it.
        if (tabViewHolder.screenShot.getDrawable() == null) {
            TaskRunnable taskRunnable = new TaskRunnable(5, tabViewHolder);
            tabViewHolder.screenShot.post(taskRunnable);
        }
        if (tabViewHolder.title.getText().length() == 0) {
            // An empty title is filled from the delegate. For a placeholder, that is the saved
            // entry's title.
            String string = tabViewHolder.controller.delegate.getTitle();
            tabViewHolder.title.setText(string);
        }
        return tabViewHolder.view;
    }

    @Override
    public final WebView getWebView() {
        this.replacePlaceholder();
        return this.delegate.getWebView();
    }

    @Override
    public final void goBack() {
        this.delegate.goBack();
    }

    @Override
    public final void goForward() {
        this.delegate.goForward();
    }

    @Override
    public final boolean handleNavigation(WebView webView) {
        return this.delegate.handleNavigation(webView);
    }

    public final void hideFindBar() {
        // Hides the keyboard, then hides and blanks the match counter and clears highlights in the
        // delegate. Finally it hides and empties the toolbar overlay and shows the toolbar again.
        // deactivate() calls it, so the next active tab starts with no find bar.
        StringUtils.hideKeyboard((EditText)this.findBar.findViewById(R.id.search));
        View view = this.findBar;
        view.findViewById(R.id.matchNumberContainer).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.currentMatch)).setText("");
        ((TextView)view.findViewById(R.id.numberOfMatches)).setText("");
        this.clearMatches();
        SearchViewState searchViewState = this.toolbarHost;
        ((FrameLayout)searchViewState.overlay).setVisibility(View.GONE);
        ((MaterialToolbar)searchViewState.toolbar).setVisibility(View.VISIBLE);
        ((FrameLayout)searchViewState.overlay).removeAllViews();
        searchViewState.extra = null;
    }

    @Override
    public final void injectScript(String string) {
        this.delegate.injectScript(string);
    }

    @Override
    public final boolean isBlocked(String string) {
        // A placeholder always answers false, so it is revived before the check.
        this.replacePlaceholder();
        return this.delegate.isBlocked(string);
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    @Override
    public final boolean isFullscreen() {
        return this.delegate.isFullscreen();
    }

    @Override
    public final boolean isIncognito() {
        return this.delegate.isIncognito();
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final boolean isSecure() {
        return this.delegate.isSecure();
    }

    @Override
    public final void loadUrl(String string) {
        this.delegate.loadUrl(string);
    }

    @Override
    public final void loadWithCallback(String string, RequestKey requestKey, DownloadTask downloadTask) {
        this.delegate.loadWithCallback(string, requestKey, downloadTask);
    }

    @Override
    public final void loadWithFilter(String string, GenericMultiPlayList genericMultiPlayList) {
        this.delegate.loadWithFilter(string, genericMultiPlayList);
    }

    @Override
    public final void loadWithHeaders(String string, RequestKey requestKey) {
        this.delegate.loadWithHeaders(string, requestKey);
    }

    @Override
    public final void loadWithListener(String string, RequestKey requestKey) {
        this.delegate.loadWithListener(string, requestKey);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.delegate.onConfigurationChanged(configuration);
    }

    @Override
    public final void openUrl(String string) {
        this.delegate.openUrl(string);
    }

    @Override
    public final void pause() {
        this.delegate.pause();
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final void reload() {
        this.delegate.reload();
    }

    @Override
    public final void removeTab(String string) {
        this.delegate.removeTab(string);
    }

    // turns a placeholder back into a live web view tab
    public final void replacePlaceholder() {
        BrowserTab browserTab = this.delegate;
        // Does nothing when the delegate is already live. The new tab restores from the saved
        // Bundle if there is one and loads the saved link otherwise, keeping the same incognito
        // flag; the placeholder is just dropped.
        if (browserTab instanceof PlaceholderTab) {
            PlaceholderTab placeholderTab = (PlaceholderTab)browserTab;
            IconEntry iconEntry = placeholderTab.state;
            String string = iconEntry.link;
            boolean bl = iconEntry.incognito;
            this.delegate = this.createWebViewTab(placeholderTab.savedState, string, bl);
        }
    }

    @Override
    public final void resume() {
        this.delegate.resume();
    }

    @Override
    public final void resumeTimers() {
        this.delegate.resumeTimers();
    }

    @Override
    public final boolean saveState() {
        // unless fullscreen, the live tab is swapped for a placeholder and destroyed
        if (!this.delegate.isFullscreen()) {
            BrowserTab browserTab = this.delegate;
            // Only a WebViewTab is converted. Any other non-fullscreen delegate, a placeholder
            // included, is still destroyed, and the method returns true.
            if (browserTab instanceof WebViewTab) {
                SubscribeInfo subscribeInfo = ((WebViewTab)browserTab).tabState;
                // Each placeholder gets the shared counter's current value as its id, and the
                // counter is then incremented.
                int n = IntentHelper.nextId++;
                String string;
                switch (subscribeInfo.kind) {
                    case 1: {
                        string = (String)subscribeInfo.title;
                        break;
                    }
                    default: {
                        string = (String)subscribeInfo.title;
                        break;
                    }
                }
                String string2 = (String)subscribeInfo.url;
                boolean bl = browserTab.isFullscreen();
                boolean bl2 = this.delegate.isIncognito();
                Bitmap bitmap = (Bitmap)subscribeInfo.thumbnail;
                // The thumbnail is tagged with the current orientation, so PlaceholderTab reuses
                // it only in that orientation.
                int orientation = Resources.getSystem().getConfiguration().orientation;
                IconEntry iconEntry = new IconEntry(n, string, string2, bl, bl2, bitmap, orientation);
                Bundle bundle = (Bundle)subscribeInfo.savedState;
                TabSnapshotter tabSnapshotter = this.snapshotter;
                this.delegate = new PlaceholderTab(iconEntry, bundle, tabSnapshotter);
            }
            // browserTab still refers to the old delegate, so the live tab is destroyed after the
            // swap, not the new placeholder.
            browserTab.destroy();
            return true;
        }
        // A fullscreen tab keeps its live delegate, and the delegate's own saveState decides the
        // result.
        return this.delegate.saveState();
    }

    @Override
    public final void scrollToTop() {
        // Removing focus from the URL field here means that activate() and onUserNavigation() both
        // leave the field unfocused.
        this.urlEdit.clearFocus();
        this.delegate.scrollToTop();
    }

    @Override
    public final void setListener(DownloadTask downloadTask) {
        this.delegate.setListener(downloadTask);
    }

    @Override
    public final void setNightMode(boolean bl) {
        this.delegate.setNightMode(bl);
    }

    @Override
    public final void setUserAgent(String string) {
        this.delegate.setUserAgent(string);
    }

    @Override
    public final void setVisible(boolean bl) {
        this.delegate.setVisible(bl);
    }

    @Override
    public final void stopLoading() {
        this.delegate.stopLoading();
    }

    @Override
    public final void updateUrl(String string) {
        List list = BatchFetchList.entries;
        // The field shows a fixed address when the host ends with any entry in
        // BatchFetchList.domains, an empty text when AppInitializer.isEmptyPage says so, and the
        // URL itself otherwise.
        String string2 = StringUtils.endsWithAny(BrowserUtils.getUrlHost(string), (List)BatchFetchList.domains) ? "https://www.instagram.com" : (!AppInitializer.isEmptyPage(string) ? string : "");
        this.urlEdit.setUrlSilent(string2);
        // The delegate always receives the original URL, whatever the field shows.
        this.delegate.updateUrl(string);
    }
}
