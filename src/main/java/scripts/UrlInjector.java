/*
 * An injector that never injects: canInject always answers false and getScript gives an empty
 * script, leaving only ScriptInjector's inherited behaviour.
 */
package scripts;

import app.inject.ScriptInjector;

/**
 * Follows the page a tab is on for the page bridge (JsBridge): scripts on the page report through
 * markInjected() that they ran, and ask through shouldSkip() whether they already did. It has no script of
 * its own to inject.
 */
public final class UrlInjector extends ScriptInjector {
    @Override
    public String getScript() {
        return "";
    }

    @Override
    public boolean canInject() {
        return false;
    }
}
