/*
 * Static entry point that hands the menu to BrowserViewContainer.setTabletActionsVisible and adds
 * no logic of its own.
 */
package app.browser2;

import android.view.Menu;

/**
 * Shows the toolbar's forward, refresh and home items on wide screens only.
 */
public final class ToolbarMenuHelper {
    public static void setMenuItemsEnabled(Menu menu) {
        BrowserViewContainer.setTabletActionsVisible(menu);
    }
}
