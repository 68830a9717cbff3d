/*
 * Adds nothing to its superclass; the constructor passes the activity and the tab manager straight
 * through.
 */
package mainmenu;

import app.browser.BaseTabsController;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The found-media panel (subscribe.SubscribeInfo) as the browser screen creates it.
 */
public final class MainMenuController extends subscribe.SubscribeInfo {
    public MainMenuController(MasterActivity activity, BaseTabsController tabManager) {
        super(activity, tabManager);
    }
}
