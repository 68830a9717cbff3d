/*
 * Declares callbacks for being shown, hidden or dismissed.
 */
package app.webview;

public interface VisibilityListener {

    void onShow();

    void onHide();

    void onDismiss();

}
