/*
 * Rebuilds the options menu of the activity that the fragment's y() returns; when that is null,
 * the call does nothing.
 */
package selection;

import android.app.Activity;

import app.files.FileViewContainerFragment;

/** Tells the file browser that its list's selection was dropped: its menu is rebuilt. */
public final class ItemSelectionCallback {
    public final FileViewContainerFragment fragment;

    public ItemSelectionCallback(FileViewContainerFragment fragment) {
        this.fragment = fragment;
    }

    public void onSelectionCleared() {
        Activity activity = fragment.y();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
