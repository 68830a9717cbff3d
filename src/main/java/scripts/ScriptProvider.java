/*
 * Returns BrowserUtils.getDefaultUserAgent on each call; nothing is cached here.
 */
package scripts;

import app.logging.BrowserUtils;

/**
 * The user agent the tabs' WebViews send, as chosen in the settings.
 */
public final class ScriptProvider {
    public static String getScript() {
        return BrowserUtils.getDefaultUserAgent();
    }
}
