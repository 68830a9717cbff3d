/*
 * Sets two WebView settings at construction and adds nothing else.
 */
package popup;

import android.content.Context;
import android.webkit.WebView;

/**
 * The invisible WebView handed to a page that opens a new window (window.open, target=_blank):
 * it only receives the window's first navigation, which its OverrideUrlClient turns into a tab or
 * drops (browserPopupHandling), and is destroyed then.
 */
public final class PopupWebView extends WebView {
    public PopupWebView(Context context) {
        super(context);
        // JavaScript is on so the opening page's script can run in the window it opened.
        getSettings().setJavaScriptEnabled(true);
        // With multiple windows off, a window.open in this view loads in the view itself instead
        // of asking for another window.
        getSettings().setSupportMultipleWindows(false);
    }
}
