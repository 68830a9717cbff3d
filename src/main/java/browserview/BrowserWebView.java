/*
 * A WebView that keeps the SwipeTouchListener it was given, so the listener can be reached later
 * while it is also installed as the view's touch listener.
 */
package browserview;

import android.content.Context;
import android.webkit.WebView;

import app.browser4.SwipeTouchListener;

/**
 * The WebView of a tab; it keeps the touch listener that slides the toolbar so the tab can turn
 * it off on sites that scroll by themselves.
 */
public class BrowserWebView extends WebView {
    public SwipeTouchListener swipeListener;

    public BrowserWebView(Context context) {
        super(context);
    }

    public final void setToolbarHidingTouchListener(SwipeTouchListener listener) {
        // Kept in the field as well because View has no public getter for its touch listener.
        this.swipeListener = listener;
        setOnTouchListener(listener);
    }
}
