// Stand-in for a part of AndroidX Core.
package textview;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Hands every action mode call on to the wrapped callback; the text view is the one it serves.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final ActionMode.Callback wrapped;
    public final TextView textView;

    public ActionModeCallbackWrapper(ActionMode.Callback wrapped, TextView textView) {
        this.wrapped = wrapped;
        this.textView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    /**
     * This only forwards; the AndroidX wrapper also rebuilds the process-text menu items on
     * Android 8.0 and 8.1.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.wrapped.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.wrapped.onDestroyActionMode(mode);
    }
}
