/*
 * Runnable that asks the tab for its start page when run and, if there is one, refreshes that
 * page's navigation bar.
 */
package app.actions;

import app.browser.Tab;
import app.browser2.StartPageView;

/**
 * Work posted for a tab; kind 6 refreshes the start page's toolbar once it is shown.
 */
public final class TabAction implements Runnable {
    public final int kind;
    public final Tab tab;

    public TabAction(int kind, Tab tab) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public void run() {
        StartPageView startPage = tab.getSettings();
        // A tab with no start page gives null and is skipped without error.
        if (startPage != null) {
            startPage.updateNavigationBar();
        }
    }
}
