/*
 * Handles clicks on the per-tab views held by a tabs controller: action 0 selects the tab whose
 * card was clicked, and any other action closes the tab whose close button was clicked. Each tab
 * is found by comparing the clicked View by identity against each tab's views in list order.
 * Follow-up notifications are posted through MainHandler as ActionRunnable codes 0 (selected) and
 * 3 (removed), so they run after the click has finished.
 */
package app.browser;

import android.view.View;

import webview.BrowserTab;
import app.common.MainHandler;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseTabsController owner;

    public ActionClickListener(BaseTabsController baseTabsController, int action) {
        this.action = action;
        this.owner = baseTabsController;
    }

    public final void onClick(View view) {
        int action = this.action;
        BaseTabsController owner = this.owner;
        int i = -1;
        switch (action) {
            case 0:
                int i2 = 0;
                // Linear search by identity; i2 ends as the index of the first matching tab, or -1
                // when no tab's current view is the clicked one.
                while (true) {
                    if (i2 >= owner.tabs.size()) {
                        i2 = -1;
                        break;
                    }
                    OrientedTabView holder = ((Tab) owner.tabs.get(i2)).tabView;
                    // The clicked view depends on the holder's layout type
                    View itemView;
                    switch (holder.layoutType) {
                        case 0:
                            itemView = holder.compactView;
                            break;
                        default:
                            itemView = holder.fullView;
                            break;
                    }
                    if (itemView == view) {
                        break;
                    } else {
                        i2++;
                    }
                }
                // Selection happens before onStop, and the selected notification is deferred to a
                // later main-thread turn instead of running inside the click.
                owner.selectTab(i2);
                owner.onStop();
                MainHandler.post(new ActionRunnable(owner, 0));
                return;
            default:
                int i3 = 0;
                while (true) {
                    if (i3 < owner.tabs.size()) {
                        if (((Tab) owner.tabs.get(i3)).tabView.closeButton == view) {
                            i = i3;
                            break;
                        } else {
                            i3++;
                        }
                    } else {
                        break;
                    }
                }
                // The bounds check makes a click that matched no close button skip removal; only
                // the empty-list check below still runs.
                if (i >= 0 && i < owner.tabs.size()) {
                    Tab currentTab = owner.getCurrentTab();
                    BrowserTab browserTab = (BrowserTab) owner.tabs.get(i);
                    if (browserTab == currentTab) {
                        // The neighbour is chosen before removal, so indices refer to the list as
                        // it still is: closing index 2 of 3 tabs selects index 1, and closing
                        // index 0 of 3 selects index 1.
                        if (owner.tabs.size() > 1) {
                            owner.selectTab(i < owner.tabs.size() - 1 ? i + 1 : i - 1);
                        } else {
                            // Closing the only tab leaves nothing to switch to, so that tab is
                            // deactivated directly.
                            browserTab.deactivate();
                        }
                    }
                    browserTab.destroy();
                    // The view is read through tabs.get(i) before tabs.remove(i); reversing these
                    // two steps would remove a different tab's view.
                    owner.tabContainer.removeView(((Tab) owner.tabs.get(i)).getView());
                    owner.tabs.remove(i);
                    MainHandler.post(new ActionRunnable(owner, 3));
                }
                // Ensures a close click never leaves the controller with no tabs.
                if (owner.tabs.isEmpty()) {
                    owner.openHomeTab();
                    return;
                }
                return;
        }
    }
}
