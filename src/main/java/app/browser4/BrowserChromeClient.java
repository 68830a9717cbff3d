/*
 * Links browser WebViews to the app's UI by handling WebView chrome events. Progress events update
 * the progress bar held by progressBarHolder and are then forwarded to progressTracker. Titles go
 * to the tab that owns the WebView, which is found through store. Full-screen video swaps the page
 * for the custom view through fullscreenHelper, hides the system bars and locks the drawers.
 * Popups get a PopupWebView driven by OverrideUrlClient, and geolocation prompts and file choosers
 * go through activity. The public fields are assigned from outside and must be set before WebView
 * starts calling back, because the handlers use them without null checks.
 */
package app.browser4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.webview.ToolbarCallbacks;
import common.Utils;
import app.dialog.OverlayElevationDialogBuilder;
import flags.BitFlags;
import fullscreen.FullscreenHelper;
import app.browser.menu2.GeolocationClickListener;
import insets.InsetsHelper;
import pages.PageObserver;
import popup.PopupWebView;
import convert.ConvertUtils;
import base.ProgressController;
import results.ResultCallback;
import app.browser6.SearchViewState;
import settings2.AppSettings;
import systemui.SystemUiController;
import app.browser.BaseTabsController;
import app.browser.Tab;
import tracing.Tracer;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * main browser {@link WebChromeClient}.
 */
public final class BrowserChromeClient extends WebChromeClient {

    /** {@link WebView} load progress indicator holder. */
    public ProgressController progressBarHolder;

    /** {@link WebView} page load callback instance. */
    public PageObserver progressTracker;

    /**
     * Used for tab lookup; onReceivedTitle casts it to BaseTabsController, so the assigned object
     * must be one or the cast throws.
     */
    public ToolbarCallbacks store;

    /**
     * Context for the geolocation dialog and launcher for the file chooser intent.
     */
    public MasterActivity activity;

    /**
     * Holds the full-screen state that onShowCustomView fills in: the shown custom view, its
     * callback, saved system UI values and the drawer lock flag.
     */
    public FullscreenHelper fullscreenHelper;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean onConsoleMessage(ConsoleMessage console) {
        // A null source id fails the check, so such messages are never traced.
        String name = console.sourceId();
        // Only messages with an empty source id are logged.
        if (name != null && name.isEmpty()) {
            // The ERROR case has no break. An ERROR message therefore runs the ERROR and WARNING
            // blocks and then the block after the switch, giving three describe/trace pairs.
            // WARNING gives two pairs and any other level gives one.
            switch (console.messageLevel()) {
                case ERROR: {
                    String tag = "JS_".concat("j");
                    Tracer.describe(console);
                    Tracer.trace(tag);
                }
                case WARNING: {
                    String tag = "JS_".concat("j");
                    Tracer.describe(console);
                    Tracer.trace(tag);
                    break;
                }
                default:
                    break;
            }
            String tag = "JS_".concat("j");
            Tracer.describe(console);
            Tracer.trace(tag);
        }

        // Returning true marks every message as handled by this client, including the ones that
        // were not traced.
        return true;
    }

    @Override
    public final boolean onCreateWindow(final WebView browser, final boolean isDialog,
                                        final boolean isUserGesture, final Message resultMsg) {
        Context context = browser.getContext();
        // The popup is built from the opener's context and given an OverrideUrlClient holding this
        // client, so the popup's navigations are handled there.
        PopupWebView newBrowser = new PopupWebView(context);
        newBrowser.setWebViewClient(new OverrideUrlClient(this));
        WebView.WebViewTransport trans;
        try {
            // WebView passes a WebViewTransport in resultMsg.obj. Setting the new view on it and
            // sending the message attaches the popup as the new window.
            trans = (WebView.WebViewTransport) resultMsg.obj;
            trans.setWebView(newBrowser);
            resultMsg.sendToTarget();
        } catch (IllegalStateException issue) {
            Utils.logThrowable(issue);
            issue.getMessage();
            Tracer.trace("j");
        }

        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                         GeolocationPermissions.Callback callback) {
        // Resolve geolocation permission access web-page request handling option.
        int mode = 3;
        try {
            // If the setting cannot be read or converted, the exception is swallowed and mode
            // keeps its starting value of 3.
            mode = ConvertUtils.toHandlingMode(AppSettings.preferences.getString("browserGeolocationRequestHandling", ""));
        } catch (Exception E) {
        }
        // Case 1 asks the user, case 2 denies and case 0 grants. In both direct cases the third
        // argument, true, asks WebView to remember the decision for this origin. Any other ordinal
        // leaves the callback uninvoked.
        switch (BitFlags.ordinal(mode)) {
            case 1:
                Context context = activity;
                OverlayElevationDialogBuilder builder = new OverlayElevationDialogBuilder(context);
                // Prepare message body from geolocation
                // permission access web-page origin.
                String url = Utils.stripScheme(origin);
                // Trailing slashes are removed before formatting, so a stripped origin "a.b//" is
                // shown as "a.b". A null result shows an empty string.
                String msg = context.getString(R.string.browserViewContainerGeolocationDialogSummary,
                        url != null ? url.replaceAll("/+$", "") : "");
                builder.params.message = msg;
                // Show the dialog.
                builder.setPositiveButton(R.string.browserViewContainerGeolocationDialogPositiveButton,
                        new GeolocationClickListener(callback, origin, 0));
                // Both buttons get listeners built from the same callback and origin, told apart
                // by 0 for positive and 1 for negative.
                builder.setNegativeButton(R.string.browserViewContainerGeolocationDialogNegativeButton,
                        new GeolocationClickListener(callback, origin, 1));
                builder.create().show();
                break;
            case 2:
                callback.invoke(origin, false, true);
                break;
            case 0:
                callback.invoke(origin, true, true);
                break;
            default:
                // no-op
        }
    }

    @Override
    public final void onHideCustomView() {
        // Reverses the full-screen setup using the state stored on fullscreenHelper by
        // onShowCustomView.
        this.fullscreenHelper.hide();
    }

    @Override
    public final void onProgressChanged(final WebView webView, final int newProgress) {
        // ProgressBar clamps setProgress to the range 0..max, so the value read back is tested
        // rather than newProgress. With max 100, a value of 50 can show the bar, while 100 or 120
        // hides it.
        ProgressController holder = this.progressBarHolder;
        ((ProgressBar) holder.progressBar).setProgress(newProgress);
        // The bar is INVISIBLE at 0 or at max. In between it is VISIBLE, but only if
        // showAllowed is set.
        if (((ProgressBar) holder.progressBar).getProgress() <= 0
                || ((ProgressBar) holder.progressBar).getProgress() >= ((ProgressBar) holder.progressBar).getMax()) {
            ((ProgressBar) holder.progressBar).setVisibility(View.INVISIBLE);
        } else {
            // The visible flag only gates showing the bar; when it is false, a bar that is already
            // visible stays as it is.
            if (holder.visible) {
                ((ProgressBar) holder.progressBar).setVisibility(View.VISIBLE);
            }
        }

        // Notify the page observer of the progress.
        this.progressTracker.onProgressChanged(webView, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        ToolbarCallbacks store = this.store;
        // If no tab holds this WebView, the title is dropped.
        Tab tab = ((BaseTabsController) store).findTabByView(webView);
        if (tab != null) {
            tab.removeTab(title);
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        FullscreenHelper fullscreenHelper = this.fullscreenHelper;
        View mView = (View) fullscreenHelper.customView;
        // Only one custom view is shown at a time. While one is showing, a second request is
        // ignored and its callback is not called.
        if (mView == null) {
            // The view and callback are stored on fullscreenHelper so the hide path can find them.
            fullscreenHelper.customViewCallback = callback;
            fullscreenHelper.customView = view;
            ((ViewGroup) fullscreenHelper.container).addView(view);
            ((ViewGroup) fullscreenHelper.container).setVisibility(View.VISIBLE);
            ((View) fullscreenHelper.contentView).setVisibility(View.GONE);

            SystemUiController mI = (SystemUiController) fullscreenHelper.systemUi;
            SearchViewState mState = (SearchViewState) mI.searchBar;
            if (mState != null) {
                // Hide the search bar, remembering whether it was visible.
                Boolean state = (Boolean) mI.searchBarWasVisible;
                // A non-null value means the earlier visibility is already saved, so it is not
                // overwritten with the now-hidden state.
                if (state == null) {
                    mI.searchBarWasVisible = ((View) mState.view).getVisibility() == View.VISIBLE;
                    ((View) mState.view).setVisibility(View.GONE);
                }
            }

            Object mSWindow = mI.window;
            int api = Build.VERSION.SDK_INT;
            // WindowInsetsController exists only from API 30; older versions fall back to decor
            // view flags.
            if (api >= 30) {
                // Hide system UI elements.
                if (mI.savedBarsBehavior == -1) {
                    Window win = (Window) mSWindow;
                    // A value of -1 marks nothing saved. The old behavior is stored once, so it
                    // can be restored even after repeated calls.
                    mI.savedBarsBehavior = win.getInsetsController().getSystemBarsBehavior();
                    win.getInsetsController().hide(WindowInsets.Type.statusBars()
                            | WindowInsets.Type.navigationBars() | WindowInsets.Type.ime());
                    InsetsHelper.setTransientBehavior(win.getInsetsController());
                }
            } else {
                // Older APIs use system UI visibility flags.
                if (mI.savedUiVisibility == -1) {
                    // State not yet cached.
                    Window win = (Window) mSWindow;
                    // The current flags are saved before they are replaced, so a repeated call
                    // keeps the first saved value.
                    mI.savedUiVisibility = win.getDecorView().getSystemUiVisibility();
                    win.getDecorView().setSystemUiVisibility(0x1006);
                }
            }
            // Remember whether both drawers were already locked, then lock them.
            MasterActivity host = (MasterActivity) fullscreenHelper.host;
            boolean z = false;
            // drawersLocked becomes true only when drawerLayout.i returns non-zero for both menu
            // views.
            if (host.drawerLayout.i(host.startMenuView) != 0 &&
                    host.drawerLayout.i(host.endMenuView) != 0) {
                z = true;
            }
            fullscreenHelper.drawersLocked = z;
            host = (MasterActivity) fullscreenHelper.host;
            // Both menu views then get t with 1, whatever their earlier state was.
            host.drawerLayout.t(host.startMenuView, 1);
            host.drawerLayout.t(host.endMenuView, 1);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           FileChooserParams fileChooserParams) {
        // filePathCallback is wrapped in a ResultCallback and passed to activity.launch together
        // with request code 10001.
        ResultCallback callback = new ResultCallback(2, filePathCallback);
        final MasterActivity activity = this.activity;
        try {
            // createIntent builds the chooser intent from the page's file input parameters.
            activity.launch(fileChooserParams.createIntent(), 10001, callback);
        } catch (ActivityNotFoundException AnfE) {
            Utils.logThrowable(AnfE);
            // When no app can handle the intent, the error is logged and c_2.Q is called with the
            // noFileChooserAppMsg string.
            com.bumptech.glide.c_2.Q(activity, R.string.noFileChooserAppMsg);
        }

        // True is returned on both paths.
        return true;
    }
}
