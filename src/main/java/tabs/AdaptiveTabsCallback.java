/*
 * Adds nothing to ActionModeCallback; it only hands the controller to the base constructor.
 */
package tabs;

import app.browser.ActionModeCallback;
import app.browser.AdaptiveTabsController;

/**
 * The tab panel's action mode (new tab, new incognito tab, close all) as the browser screen
 * creates it.
 */
public final class AdaptiveTabsCallback extends ActionModeCallback {
    public AdaptiveTabsCallback(AdaptiveTabsController controller) {
        super(controller);
    }
}
