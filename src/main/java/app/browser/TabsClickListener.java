/*
 * Runs one tab action on click, chosen by actionId. 0 opens a start-page tab and 1 opens a private
 * start-page tab. Any other value closes every tab and opens a start-page tab.
 */
package app.browser;

import android.view.View;

import settings2.AppSettings;

public final class TabsClickListener implements View.OnClickListener {

    public final int actionId;
    public final DrawerTabsController controller;

    public TabsClickListener(DrawerTabsController controller, int actionId) {
        this.actionId = actionId;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        DrawerTabsController controller = this.controller;
        switch (actionId) {
            case 0:
                controller.openHomeTab();
                break;
            case 1:
                String startPage = AppSettings.getStartPage();
                controller.openNewTab(startPage);
                break;
            default:
                controller.closeAllTabs();
                controller.openHomeTab();
                break;
        }
    }
}
