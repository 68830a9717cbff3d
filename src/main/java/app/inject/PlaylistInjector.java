package app.inject;

/**
 * The page script that asks the ad-block filters for the page's rules (FirstScriptInjector), as
 * the page bridge sees it: the script reports through process() that it ran, asks through
 * matches() whether it already did, and the rules are handed out only for the page it follows.
 */
public final class PlaylistInjector extends FirstScriptInjector {
    public final void process(String url) {
        markInjected(url);
    }

    public final boolean matches(String url) {
        return shouldSkip(url);
    }

    public final boolean shouldApply(String url) {
        return matchesUrl(url);
    }
}
