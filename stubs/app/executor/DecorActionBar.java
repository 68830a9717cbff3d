// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.Context;

import androidx.appcompat.widget.ActionBarContextView;

import view.ActionModeCallback;

/**
 * A window's action bar as its action mode sees it: the mode in force, the context bar that draws
 * it, and a destroy held back while the bar cannot be hidden yet.
 */
public abstract class DecorActionBar {
    /** The layout holding bar and content; it can hide the bar as the content scrolls. */
    public interface OverlayLayout {
        void setHideOnContentScrollEnabled(boolean hideOnContentScroll);
    }

    public Context context;
    public ActionModeImpl actionMode;
    public boolean deferDestroyActionMode;
    public ActionModeImpl deferredDestroyActionMode;
    public ActionModeCallback deferredModeDestroyCallback;
    public ActionBarContextView contextView;
    public OverlayLayout overlayLayout;
    public boolean hideOnContentScroll;

    /** Shows the context bar (true) or the normal bar (false). */
    public abstract void animateToMode(boolean toActionMode);
}
