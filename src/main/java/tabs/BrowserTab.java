/*
 * Declares the calls the screen makes on its current tab; the interface holds no state, so any
 * rule on call order belongs to the implementation.
 */
package tabs;

/**
 * What the browser screen does with the tab on screen: navigation and its find bar.
 */
public interface BrowserTab {
    boolean canGoBack();

    void goBack();

    void goForward();

    void reload();

    /** Forgets the media found on the page before the tab leaves it. */
    void resetState();

    /** The user navigates: the address field gives the focus back to the page. */
    void onUserNavigation();

    void closeSearch();
}
