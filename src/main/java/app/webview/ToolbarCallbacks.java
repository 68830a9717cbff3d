/*
 * Declares toolbar button callbacks plus notices of progress and title changes.
 */
package app.webview;

public interface ToolbarCallbacks {
    void onRefresh();

    void onForward();

    void onBack();

    void onStop();

    boolean isToolbarVisible();

    void onProgressChanged(int progress);

    void onTitleChanged();
}
