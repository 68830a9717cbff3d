/*
 * Runs an action mode whose menu, title, subtitle and custom view live on the owning
 * DecorActionBar's context view, and forwards menu events to an ActionModeCallback. The
 * constructor builds a MenuBuilder and registers this instance as its callback, so item selections
 * and menu-mode changes come back through onMenuItemSelected and onMenuModeChange. Most operations
 * act only while owner.actionMode still points at this instance. finish clears both the callback
 * and that pointer, after which invalidate does nothing and selections return false.
 */
package app.executor;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import view.ActionMode;
import view.ActionModeCallback;
import view.SupportMenuInflater;
import menu.MenuBuilder;
import menu.MenuBuilderCallback;
import widget.ActionMenuPresenter;

public final class ActionModeImpl extends ActionMode implements MenuBuilderCallback {

    public final Context context;
    /**
     * Set to null by finish, which turns onMenuItemSelected and onMenuModeChange into no-ops from
     * then on.
     */
    public ActionModeCallback callback;
    /**
     * Held weakly, so getCustomView returns null before setCustomView is called and again once the
     * view has been collected.
     */
    public WeakReference<View> customViewRef;
    public final MenuBuilder menu;

    public final DecorActionBar owner;

    public ActionModeImpl(DecorActionBar owner, Context context, ActionModeCallbackWrapper callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(context);
        // Set on the builder before it is stored in menu, so the value is already in place when
        // callers reach it through getMenu.
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // Routes the menu's selections and mode changes back to onMenuItemSelected and
        // onMenuModeChange.
        menuBuilder.callback = this;
    }

    @Override // ActionMode
    public final void finish() {
        DecorActionBar actionBar = this.owner;
        // Only the active mode tears the bar down. A repeated finish, or a finish after another
        // mode has replaced this one, does nothing.
        if (actionBar.actionMode == this) {
            // Destruction is deferred while the bar cannot be hidden yet
            if (actionBar.deferDestroyActionMode) {
                // The mode and its callback are stored on the bar so the destroy callback can run
                // later. The callback is captured here because the next step nulls this.callback.
                actionBar.deferredDestroyActionMode = this;
                actionBar.deferredModeDestroyCallback = this.callback;
            } else {
                this.callback.onDestroyActionMode(this);
            }
            // From here on, selections return false and onMenuModeChange skips its work.
            this.callback = null;
            actionBar.animateToMode(false);
            ActionBarContextView actionBarContextView = actionBar.contextView;
            if (actionBarContextView.H == null) {
                actionBarContextView.e();
            }
            // Restores the overlay's hide-on-scroll setting from the flag kept on the bar.
            actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
            // Once this is cleared, invalidate and any further finish on this instance do nothing.
            actionBar.actionMode = null;
        }
    }

    @Override // ActionMode
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // ActionMode
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override // ActionMode
    public final MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.context);
    }

    @Override // ActionMode
    public final CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    @Override // ActionMode
    public final CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    @Override // ActionMode
    public final void invalidate() {
        if (this.owner.actionMode == this) {
            // Menu updates stay suspended while the callback prepares items. The finally block
            // resumes them even if onPrepareActionMode throws.
            this.menu.suspendUpdates();
            try {
                this.callback.onPrepareActionMode(this, this.menu);
            } finally {
                this.menu.resumeUpdates();
            }
        }
    }

    @Override // ActionMode
    public final boolean isTitleOptional() {
        return this.owner.contextView.P;
    }

    @Override // ActionMode
    public final void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        // Stored after the view is handed to the context view, so getCustomView returns the view
        // from the most recent call.
        this.customViewRef = new WeakReference<>(view);
    }

    @Override // MenuBuilderCallback
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionModeCallback callback2 = this.callback;
        if (callback2 != null) {
            return callback2.onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override // ActionMode
    public final void setSubtitle(int i) {
        // The resource id is resolved with the owner's context rather than this mode's, and the
        // result goes to the CharSequence overload.
        setSubtitle(this.owner.context.getResources().getString(i));
    }

    @Override // ActionMode
    public final void setSubtitle(CharSequence charSequence) {
        this.owner.contextView.setSubtitle(charSequence);
    }

    @Override // ActionMode
    public final void setTitle(int i) {
        // As with setSubtitle(int), the string is looked up through the owner's context before it
        // is forwarded.
        setTitle(this.owner.context.getResources().getString(i));
    }

    @Override // ActionMode
    public final void setTitle(CharSequence charSequence) {
        this.owner.contextView.setTitle(charSequence);
    }

    @Override // ActionMode
    public final void setTitleOptional(boolean z) {
        // The hint is recorded on the ActionMode as well, but isTitleOptional reads the context
        // view's value instead.
        this.titleOptionalHint = z;
        this.owner.contextView.setTitleOptional(z);
    }

    @Override // MenuBuilderCallback
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        if (this.callback != null) {
            // Re-runs onPrepareActionMode, then opens the overflow menu if the context view has a
            // presenter. Neither step happens after finish.
            invalidate();
            ActionMenuPresenter presenter = this.owner.contextView.A;
            if (presenter != null) {
                presenter.showOverflowMenu();
            }
        }
    }
}
