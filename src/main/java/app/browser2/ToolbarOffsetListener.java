/*
 * Moves the URL bar's suggestion container and the tab manager's progress offset when a tab
 * listener event fires. On activation both go to 0. On deactivation both are shifted by the
 * toolbar height, which is read once from resources at construction. Only the container's top
 * margin changes; its left, right and bottom margins are kept.
 */
package app.browser2;

import android.view.ViewGroup;

import app.tasks.TaskHandler;

import app.text.StringUtils;

import app.webview.TabListener;

import valnonix.apps.vd.R;

public final class ToolbarOffsetListener implements TabListener {

    public final BrowserViewContainer browser;
    public final int toolbarHeight;

    public ToolbarOffsetListener(BrowserViewContainer browser) {
        this.browser = browser;
        // Cached in pixels, so later lookups of the dimension are not reflected here.
        this.toolbarHeight = StringUtils.getDimenPixels(R.dimen.toolbarHeight);
    }

    @Override
    public final void onActivated() {
        this.browser.tabManager.onProgressChanged(0);
        TaskHandler controller = this.browser.urlBarController;
        // The container's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) controller.primary).getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        ((ViewGroup) controller.primary).setLayoutParams(layoutParams);
    }

    @Override
    public final void onDeactivated() {
        this.browser.tabManager.onProgressChanged(this.toolbarHeight);
        TaskHandler controller = this.browser.urlBarController;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) controller.primary).getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, this.toolbarHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
        ((ViewGroup) controller.primary).setLayoutParams(layoutParams);
    }
}
