// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.Context;
import android.view.KeyEvent;

/**
 * The window of a dialog or activity with its panels: it sees key events first and closes panels.
 */
public abstract class DialogController {
    public Context context;

    public abstract boolean handleKeyEvent(KeyEvent event);

    public abstract Object getPanel(int featureId);

    public abstract void dismissWith(Object panel, boolean done);
}
