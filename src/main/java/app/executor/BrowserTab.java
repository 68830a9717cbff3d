/*
 * Forwards toggle to the Checkable it wraps; the view is fixed at construction.
 */
package app.executor;

import android.widget.Checkable;

/**
 * A checkable tab; clicking it toggles its checked state.
 */
public final class BrowserTab {
    public final Checkable view;

    public BrowserTab(final Checkable view) {
        this.view = view;
    }

    public final void toggle() {
        this.view.toggle();
    }
}
