/*
 * Two callbacks with no arguments; implementers receive no page or tab data with them.
 */
package app.webview;

/**
 * Told when the start page takes the place of the tab's page (activated) and when the page comes
 * back (deactivated).
 */
public interface TabListener {
    void onActivated();

    void onDeactivated();
}
