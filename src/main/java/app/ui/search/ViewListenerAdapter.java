/*
 * Supplies empty ViewEventListener callbacks so subclasses override only the ones they need;
 * onReset is final and stays a no-op.
 */
package app.ui.search;

import android.view.View;

import events.ViewEventListener;

public abstract class ViewListenerAdapter implements ViewEventListener {

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public final void onReset() {
    }
}
