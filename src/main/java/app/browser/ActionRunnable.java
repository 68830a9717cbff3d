/*
 * Runs one deferred controller notification chosen by code: 0 tab selected, 1 activated, 2
 * deactivated, 3 tab removed, and any other value tabs changed.
 */
package app.browser;

public final class ActionRunnable implements Runnable {
    public final BaseTabsController owner;
    public final int action;

    public ActionRunnable(BaseTabsController baseTabsController, int action) {
        this.action = action;
        this.owner = baseTabsController;
    }

    public final void run() {
        int action = this.action;
        BaseTabsController owner = this.owner;
        switch (action) {
            case 0 -> owner.tabsState.onTabSelected();
            case 1 -> owner.listenerDispatcher.onActivated();
            case 2 -> owner.listenerDispatcher.onDeactivated();
            case 3 -> owner.tabsState.onTabRemoved();
            default -> owner.tabsState.onTabsChanged();
        }
    }
}
