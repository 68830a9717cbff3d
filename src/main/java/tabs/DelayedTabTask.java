/*
 * Starts a drag of its row through the adapter model's touch helper on the first finger-down, and
 * does nothing while the adapter has no model.
 */
package tabs;

import android.view.MotionEvent;
import android.view.View;

import app.browser.shortcut.ShortCutAdapter;
import app.browser.shortcut.ShortCutItemHolder;

/**
 * Kind 1: the touch listener of a start-page shortcut in reorder mode: touching it starts dragging
 * that row (the start page's TouchHelper moves it and stores the new order).
 */
public final class DelayedTabTask implements View.OnTouchListener {
    public final ShortCutAdapter adapter;
    public final int kind;
    public final ShortCutItemHolder holder;

    public DelayedTabTask(ShortCutAdapter adapter, int kind, ShortCutItemHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.model != null) {
            adapter.model.shortCutsTouchHelper.startDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view and its other handlers still
        // receive it.
        return false;
    }
}
