/*
 * Closes the start page's URL edit when a touch begins while the edit is visible.
 */
package m;

import android.view.MotionEvent;
import android.view.View;

import app.browser2.StartPageView;

/**
 * The start page's touch listener: touching the page (outside the toolbar) closes the URL edit and
 * its keyboard, giving the blank placeholder back. The touch is never consumed, so the page still
 * scrolls.
 */
public final class p2_2 implements View.OnTouchListener {
    public final StartPageView startPage;

    public p2_2(StartPageView startPage) {
        this.startPage = startPage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first finger down acts, and only while the edit is shown, so moves and touches
        // on a closed edit do nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && startPage.urlEdit.getVisibility() == View.VISIBLE) {
            startPage.setUrlEditVisible(false);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
