package app.inject;

/**
 * The page script that asks the ad-block filters for the page's rules (FirstScriptInjector), as
 * the page bridge sees it: the script reports through markInjected() that it ran, asks through
 * shouldSkip() whether it already did, and the rules are handed out only for the page it follows.
 */
public final class PlaylistInjector extends FirstScriptInjector {
}
