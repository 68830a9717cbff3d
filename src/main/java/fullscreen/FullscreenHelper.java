/*
 * hide restores the screen in a fixed order: it clears customView, empties and hides container,
 * shows contentView again, restores the search bar and system bars saved in systemUi, unlocks the
 * drawers unless they were locked before, and only then tells the page through the saved callback.
 */
package fullscreen;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.WebChromeClient;

import app.browser6.SearchViewState;
import systemui.SystemUiController;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The full-screen video of the browser screen (a page's onShowCustomView): the custom view shown
 * in container (videoPlayerView) instead of contentView, the system UI state to restore
 * (systemUi), the activity whose drawers are locked meanwhile (host) and whether they were locked
 * before (drawersLocked). hide() undoes all of it.
 */
public abstract class FullscreenHelper extends app.fab.DownloadFabController {
    /**
     * hide reads null here as not in full screen.
     */
    public Object customView;
    public Object customViewCallback;
    public Object container;
    public Object contentView;
    public Object systemUi;
    public boolean drawersLocked;

    /** Leaves full screen; a second call does nothing. */
    public final void hide() {
        if (customView == null) {
            return;
        }
        // Cleared before the teardown, so a repeated or nested call returns at once.
        customView = null;
        ((ViewGroup) container).removeAllViews();
        ((ViewGroup) container).setVisibility(View.GONE);
        ((View) contentView).setVisibility(View.VISIBLE);
        SystemUiController ui = (SystemUiController) systemUi;
        // Without saved UI state, only the views, drawers and callback are handled.
        if (ui != null) {
            SearchViewState bar = (SearchViewState) ui.searchBar;
            // A null saved visibility means nothing was recorded; it is cleared after use, so a
            // later hide does not apply it again.
            if (bar != null && ui.searchBarWasVisible != null) {
                ((View) bar.view).setVisibility(ui.searchBarWasVisible ? View.VISIBLE : View.GONE);
                ui.searchBarWasVisible = null;
            }
            Window window = (Window) ui.window;
            if (window != null) {
                // API 30 and up restore through the window's insets controller, older versions
                // through the decor view's visibility flags; -1 marks an unsaved value in both.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (ui.savedBarsBehavior != -1) {
                        window.getInsetsController().show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                        window.getInsetsController().setSystemBarsBehavior(ui.savedBarsBehavior);
                        ui.savedBarsBehavior = -1;
                    }
                } else if (ui.savedUiVisibility != -1) {
                    window.getDecorView().setSystemUiVisibility(ui.savedUiVisibility);
                    ui.savedUiVisibility = -1;
                }
            }
        }
        // Drawers that were locked before full screen stay locked.
        if (!drawersLocked && host instanceof MasterActivity) {
            ((MasterActivity) host).unlockDrawers();
        }
        Object callback = customViewCallback;
        // Cleared before the call, so the callback cannot be delivered twice.
        customViewCallback = null;
        if (callback != null) {
            ((WebChromeClient.CustomViewCallback) callback).onCustomViewHidden();
        }
    }
}
