/*
 * Connects the tab action menu to an AdaptiveTabsController. c fills the menu from
 * browser_vc_tabs_actions. a maps the chosen item to one of three actions: opening a start-page
 * tab, opening a private start-page tab, or closing every tab and reopening a start-page tab. e
 * hides the tabs view through onStop.
 */
package app.browser;

import android.view.MenuItem;

import valnonix.apps.vd.R;
import settings2.AppSettings;

public class ActionModeCallback implements k.b_2 {
    public final AdaptiveTabsController controller;

    public ActionModeCallback(AdaptiveTabsController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean a(k.c_2 mode, MenuItem item) {
        int itemId = item.getItemId();
        AdaptiveTabsController controller = this.controller;
        if (itemId == R.id.addTab) {
            controller.openHomeTab();
            return true;
        }
        // openNewTab creates the tab with the private flag set; openHomeTab goes through addTab,
        // which leaves it off.
        if (item.getItemId() == R.id.addIncognitoTab) {
            String startPage = AppSettings.getStartPage();
            controller.openNewTab(startPage);
            return true;
        }
        // The fresh tab keeps the list from being left empty after closeAllTabs.
        if (item.getItemId() == R.id.removeAllTabs) {
            controller.closeAllTabs();
            controller.openHomeTab();
            return true;
        }
        return false;
    }

    @Override
    public final boolean b(k.c_2 mode, l.o_2 menu) {
        return false;
    }

    @Override
    public final boolean c(k.c_2 mode, l.o_2 menu) {
        mode.d().inflate(R.menu.browser_vc_tabs_actions, menu);
        return true;
    }

    @Override
    public final void e(k.c_2 mode) {
        controller.onStop();
    }
}
