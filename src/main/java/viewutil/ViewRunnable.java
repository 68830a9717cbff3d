/*
 * A posted Runnable that calls invalidate on its view when run, which schedules a redraw; kind is
 * only stored.
 */
package viewutil;

import android.view.View;

/**
 * Work on a view posted for later: kind 2 redraws it.
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
