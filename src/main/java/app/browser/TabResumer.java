/*
 * Callback interface with one method, called after a tab's WebView resumes.
 */
package app.browser;

/**
 * Told when a tab's WebView is resumed.
 */
public interface TabResumer {
    void onResumed();
}
