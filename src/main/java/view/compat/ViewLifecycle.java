/*
 * Declares two callbacks with no shared state; implementers decide what binding and resetting do.
 */
package view.compat;

import android.view.View;

/**
 * Hears when a view is bound to its data and when it is reset.
 */
public interface ViewLifecycle {
    void onReset();

    void onViewBound(View view);
}
