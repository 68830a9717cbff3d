/*
 * Keeps five untyped slots (extra, container, toolbar, overlay, customViews) that each method
 * reads as its own types. The toolbar code reads them as a root view, a MaterialToolbar, an
 * overlay and a list of added views. createWebView reads them as the hosting activity and browser
 * callbacks, and the build methods read them as record fields. Callers must fill the slots with
 * the types the called method casts to, or it fails with ClassCastException. The build methods
 * throw IllegalStateException naming every required slot still null.
 */
package app.browser6;

import account.AccountSettings;
import android.accounts.Account;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;

import app.bookmarks.SearchRecorder;
import app.browser4.BrowserChromeClient;
import app.browser4.BrowserWebViewClient;
import app.browser4.EmptyBaseHolder;
import app.browser4.JsBridge;
import app.browser4.SwipeTouchListener;
import app.browser4.WebViewDownloadListener;
import app.browser4.WebViewLongClickListener;
import app.browser4.ZoomScaleListener;
import app.download.util.ExceptionCause;
import app.download.util.ExceptionRecord;
import app.download.util.FrameRecord;
import base.ProgressController;
import app.favicon.AdBlockFilter;
import app.inject.MediaInjector;
import app.inject.PlaylistInjector;
import app.inject.ScriptInjector;
import app.logging.BrowserUtils;
import app.media5.AdManager;
import app.tasks.TaskHandler;
import app.webview.ToolbarCallbacks;
import auth.SignInConfig;
import boundary.RendererClientHandler;
import collection.ItemSet;
import com.google.android.gms.internal.ads.kd1;
import com.google.android.material.appbar.MaterialToolbar;
import config.remote.Callback;
import downloadui.DownloadTask;
import injection.InjectorGroup;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import player.PlaybackController;
import util.ResourceUtils;
import ui.layout.LayoutParamsHolder;
import browserview.BrowserWebView;
import webcompat.WebViewSupport;
import webfeature.OutputConfig;
import webfeature.RendererClientAdapter;
import webfeature.WebFeature;
import webfeature.WebFeatures;
import webfeature.WebViewProviders;
import java.util.ArrayList;
import java.util.List;

public final class SearchViewState extends webfactory.SearchViewState {

    /**
     * Read as SignInConfig by buildAccountInfo, as ProgressController by createWebView and as
     * Integer by the build methods; the type-3 constructor is the only constructor that sets it.
     */
    public Object extra;

    /**
     * Holds the toolbar root after the ViewGroup constructor; createWebView instead casts it to
     * MasterActivity, and the build methods cast it to Account, String or Long.
     */
    public Object container;

    /**
     * The MaterialToolbar that receives custom views; createWebView hands it to its clients, the
     * bridge and the long-click listener as ToolbarCallbacks.
     */
    public Object toolbar;

    /**
     * The overlay frame from the ViewGroup constructor; createWebView reads it as SearchRecorder
     * and buildException as the List of frames.
     */
    public Object overlay;

    /**
     * Views this object added to the toolbar, kept so they can be removed later without touching
     * the toolbar's own children; createWebView reads it as FullscreenHelper.
     */
    public Object customViews;

    /** The toolbar container (container) under the name the tab managers use. */
    public Object view;

    /** The toolbar's overlay (overlay), where a screen's search bar is shown, under the name the lists use. */
    public Object searchContainer;

    /** The search bar now shown in the overlay, null when none. */
    public Object activeView;

    /**
     * Any type other than 3 leaves every slot null.
     */
    public SearchViewState(int type) {
        // Only type 3 starts with the default sign-in configuration
        if (type == 3) {
            extra = SignInConfig.DEFAULT;
        }
    }

    /**
     * The root is stored as both container and view, and the overlay as both overlay and
     * searchContainer, so code using either name sees the same views. If R.id.toolbar is missing,
     * toolbar stays null and addToolbarCustomView then fails.
     */
    public SearchViewState(ViewGroup observer) {
        customViews = new ArrayList<>();
        container = observer;
        view = observer;
        toolbar = (MaterialToolbar) observer.findViewById(R.id.toolbar);
        overlay = (FrameLayout) observer.findViewById(R.id.toolbarOverlay);
        searchContainer = overlay;
    }

    /**
     * Every slot starts null, so calling buildFrame without setting fields throws, naming at least
     * pc and symbol.
     */
    public SearchViewState() {
    }

    /**
     * Removing the view from the toolbar and the list first means adding the same view twice
     * leaves one copy in each.
     */
    public final void addToolbarCustomView(View view, ViewGroup.MarginLayoutParams params) {
        ((MaterialToolbar) this.toolbar).removeView(view);
        ((List) this.customViews).remove(view);
        // A zero margin counts as unset and is replaced by the dimension resource, so exactly zero
        // cannot be requested. With start 0 and end 8, start takes toolbarCustomViewStartMargin
        // and end stays 8; the caller's params object is changed.
        if (params.getMarginStart() == 0) {
            params.setMarginStart((int) view.getResources().getDimension(R.dimen.toolbarCustomViewStartMargin));
        }
        if (params.getMarginEnd() == 0) {
            params.setMarginEnd((int) view.getResources().getDimension(R.dimen.toolbarCustomViewEndMargin));
        }
        ((MaterialToolbar) this.toolbar).addView(view, params);
        ((List) this.customViews).add(view);
    }

    @Override
    public final void reset() {
        clearCustomViews();
    }

    /**
     * Removes only the views recorded in customViews, then empties the list so a second clear does
     * nothing.
     */
    public final void clearCustomViews() {
        for (View view : (List<View>) this.customViews) {
            ((MaterialToolbar) this.toolbar).removeView(view);
        }
        ((List) this.customViews).clear();
    }

    @Override
    public final BrowserWebView createWebView(Bundle bundle, String url, boolean privateMode) {
        PlaylistInjector playlistInjector = new PlaylistInjector();
        playlistInjector.settings = new DownloadTask(5);
        scripts.UrlInjector injector = new scripts.UrlInjector();
        MediaInjector mediaInjector = new MediaInjector();
        // The same three injectors go into this group, which serves both the page client and the
        // chrome client, and directly into the JavaScript bridge, so all of them share one set per
        // WebView.
        InjectorGroup injectorHolder = new InjectorGroup();
        injectorHolder.injectors = new ArrayList<>(4);
        injectorHolder.injectors.add(injector);
        injectorHolder.injectors.add(mediaInjector);
        injectorHolder.injectors.add(playlistInjector);
        MasterActivity activity = (MasterActivity) this.container;
        BrowserWebView webView = new BrowserWebView(activity);
        webView.setLayoutParams(LayoutParamsHolder.matchParentParams);
        AdManager.applyAlgorithmicDarkening(webView);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        // Mode 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE.
        webView.getSettings().setMixedContentMode(2);
        webView.getSettings().setUserAgentString(BrowserUtils.getDefaultUserAgent());
        webView.setInitialScale(0);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(!privateMode);
        // 2 is LOAD_NO_CACHE and -1 is LOAD_DEFAULT, so private tabs load from the network instead
        // of the cache.
        webView.getSettings().setCacheMode(privateMode ? 2 : -1);
        webView.getSettings().setSaveFormData(!privateMode);
        webView.getSettings().setGeolocationEnabled(!privateMode);
        Object emptyResponse = BrowserWebViewClient.EMPTY_RESPONSE;
        BrowserWebViewClient webViewClient = new BrowserWebViewClient();
        webViewClient.activity = activity;
        webViewClient.tabManager = (ToolbarCallbacks) this.toolbar;
        webViewClient.searchRecorder = (SearchRecorder) this.overlay;
        webViewClient.pageObserver = injectorHolder;
        webViewClient.pendingRequests = new TaskHandler(new Callback(23, webViewClient));
        webViewClient.requestFilters = new DownloadTask(5);
        webViewClient.navigationState = new AdBlockFilter();
        webView.setWebViewClient(webViewClient);
        BrowserChromeClient chromeClient = new BrowserChromeClient();
        chromeClient.activity = activity;
        chromeClient.store = (ToolbarCallbacks) this.toolbar;
        chromeClient.progressTracker = injectorHolder;
        chromeClient.fullscreenHelper = (fullscreen.FullscreenHelper) this.customViews;
        chromeClient.progressBarHolder = (ProgressController) this.extra;
        webView.setWebChromeClient(chromeClient);
        // The renderer client is attached only when this feature is reported; otherwise the step
        // is skipped.
        if (ResourceUtils.isFeatureSupported("WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE")) {
            EmptyBaseHolder baseHolder = new EmptyBaseHolder();
            int rendererFlag = WebViewSupport.FLAG;
            WebFeature rendererFeature = WebFeatures.RENDERER_CLIENT;
            // Attach the renderer client through the framework or through the support library provider
            if (rendererFeature.isFrameworkSupported()) {
                OutputConfig.setRendererClient(webView, baseHolder);
            } else {
                if (!rendererFeature.isProviderSupported()) {
                    throw WebFeatures.unsupportedOperation();
                }
                WebViewProviderBoundaryInterface providerBoundary = WebViewProviders.factory.createProvider(webView);
                RendererClientAdapter rendererAdapter = new RendererClientAdapter(baseHolder);
                providerBoundary.setWebViewRendererClient(new RendererClientHandler(rendererAdapter));
            }
        }
        JsBridge jsBridge = new JsBridge();
        jsBridge.webView = webView;
        jsBridge.config = (ToolbarCallbacks) this.toolbar;
        jsBridge.urlFilter = injector;
        jsBridge.hostFilter = mediaInjector;
        jsBridge.mediaFilter = playlistInjector;
        jsBridge.dataSource = new DownloadTask(5);
        // Pages must call the bridge by this exact name.
        webView.addJavascriptInterface(jsBridge, "AppJsInterface");
        Object sharedState = WebViewDownloadListener.SHARED_STATE;
        WebViewDownloadListener downloadListener = new WebViewDownloadListener();
        downloadListener.activity = activity;
        downloadListener.webView = webView;
        webView.setDownloadListener(downloadListener);
        webView.requestFocus(View.FOCUS_DOWN);
        int touchSlop = SwipeTouchListener.TOUCH_SLOP;
        // The scale detector feeds a ZoomScaleListener built around this same touch listener; the
        // fields below start it enabled, at zero offset, with no scale in progress.
        SwipeTouchListener toolbarHidingTouch = new SwipeTouchListener();
        toolbarHidingTouch.activity = activity;
        ZoomScaleListener zoomScaleListener = new ZoomScaleListener(toolbarHidingTouch);
        toolbarHidingTouch.scaleDetector = new ScaleGestureDetector(activity, zoomScaleListener);
        toolbarHidingTouch.disabled = false;
        toolbarHidingTouch.startY = 0;
        toolbarHidingTouch.scrollOffset = 0;
        toolbarHidingTouch.scaling = false;
        toolbarHidingTouch.scaleEnded = false;
        webView.setToolbarHidingTouchListener(toolbarHidingTouch);
        WebViewLongClickListener longClickListener = new WebViewLongClickListener();
        longClickListener.activity = activity;
        longClickListener.callbacks = (ToolbarCallbacks) this.toolbar;
        webView.setOnLongClickListener(longClickListener);
        if (bundle != null) {
            webView.restoreState(bundle);
        } else {
            if (url != null) {
                webView.loadUrl(url);
            }
        }
        return webView;
    }

    /**
     * Casts each slot straight to its account field with no null check, so unset slots reach
     * AccountSettings as null.
     */
    public final AccountSettings buildAccountInfo() {
        return new AccountSettings((Account) this.container, (ItemSet) this.toolbar, (String) this.overlay, (String) this.customViews, (SignInConfig) this.extra);
    }

    /**
     * Requires container (type), overlay (frames) and extra (overflowCount), while toolbar and
     * customViews may be null. Missing names are appended in that order, so with only container
     * and overlay null the message is "Missing required properties: type frames".
     */
    public final ExceptionRecord buildException() {
        String missing = "";
        if (this.container == null) {
            missing = " type";
        }
        if (this.overlay == null) {
            missing = missing.concat(" frames");
        }
        if (this.extra == null) {
            missing = kd1.k(missing, " overflowCount");
        }
        if (missing.isEmpty()) {
            return new ExceptionRecord((String) this.container, (String) this.toolbar, (List) this.overlay, (ExceptionCause) this.customViews, (Integer) this.extra);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * Requires container (pc), toolbar (symbol), customViews (offset) and extra (importance),
     * while overlay may be null. With only container and toolbar null the message is "Missing
     * required properties: pc symbol".
     */
    public final FrameRecord buildFrame() {
        String missing = "";
        if (this.container == null) {
            missing = " pc";
        }
        if (this.toolbar == null) {
            missing = missing.concat(" symbol");
        }
        if (this.customViews == null) {
            missing = kd1.k(missing, " offset");
        }
        if (this.extra == null) {
            missing = kd1.k(missing, " importance");
        }
        if (missing.isEmpty()) {
            return new FrameRecord((Long) this.container, (String) this.toolbar, (String) this.overlay, (Long) this.customViews, (Integer) this.extra);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

}
