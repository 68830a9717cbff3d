/*
 * Runnable that makes the target visible when run; with no target set it does nothing.
 */
package anim;

import android.view.View;

/**
 * Shows the toolbar's progress indicator at once.
 */
public final class ShowAnimation implements Runnable {
    public View target;

    @Override
    public final void run() {
        if (this.target != null) {
            this.target.setVisibility(View.VISIBLE);
        }
    }
}
