/*
 * Click handler for the start page whose action depends on kind. Kind 0 opens the start drawer.
 * Kind 1 toggles the tab manager based on toolbar visibility, then hides the URL bar. Any other
 * kind reveals the URL editor.
 */
package app.browser2;

import android.view.View;

import valnonix.apps.vd.activity.MasterActivity;

public final class ClickActionListener implements View.OnClickListener {

    public int kind;
    public final StartPageView startPage;

    public ClickActionListener(final StartPageView startPage, final int kind) {
        super();
        this.kind = kind;
        this.startPage = startPage;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                ((MasterActivity) this.startPage.browser.y()).setStartDrawerVisible(true);
                break;

            case 1:
                final BrowserViewContainer browser = this.startPage.browser;
                // If the toolbar is visible, onStop is called; otherwise onTitleChanged is called.
                // The URL bar is hidden in both cases.
                final boolean b = browser.tabManager.isToolbarVisible();
                if (b) {
                    browser.tabManager.onStop();
                } else {
                    browser.tabManager.onTitleChanged();
                }

                browser.hideUrlBar();

                break;
            default:
                this.startPage.setUrlEditVisible(true);
        }
    }

    /**
     * Maps kind to 0, 1 or 2 and ignores the third argument. For example, 1 stays 1, 2 stays 2,
     * and 7 becomes 0, which opens the drawer.
     */
    public ClickActionListener(final StartPageView startPage, final int kind, final int ignored) {
        this(startPage, kind != 1 ? (kind != 2 ? 0 : 2) : 1);
    }
}
