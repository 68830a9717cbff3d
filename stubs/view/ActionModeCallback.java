// Stand-in for a part of AndroidX AppCompat.
package view;

import android.view.MenuItem;

import menu.MenuBuilder;

/**
 * What an action mode's owner does as the mode is created, prepared, used and ended.
 */
public interface ActionModeCallback {
    boolean onCreateActionMode(ActionMode mode, MenuBuilder menu);

    boolean onPrepareActionMode(ActionMode mode, MenuBuilder menu);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    void onDestroyActionMode(ActionMode mode);
}
