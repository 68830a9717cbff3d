// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.view.MenuItem;

import menu.MenuBuilder;
import view.ActionMode;
import view.ActionModeCallback;

/**
 * Passes an action mode's calls on to the owner's callback.
 */
public final class ActionModeCallbackWrapper implements ActionModeCallback {
    public final ActionModeCallback wrapped;

    public ActionModeCallbackWrapper(ActionModeCallback wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, MenuBuilder menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, MenuBuilder menu) {
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.wrapped.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Only forwards; AppCompat's wrapper also hides the action mode view and popup and clears
        // the delegate's mode.
        this.wrapped.onDestroyActionMode(mode);
    }
}
