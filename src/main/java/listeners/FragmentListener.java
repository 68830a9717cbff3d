/*
 * Refreshes the fragment's empty-state views when an observed adapter reports a change.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileViewFragment;

/** Shows the download folder's list or its empty message whenever the top list changes. */
public final class FragmentListener extends RecyclerView.AdapterDataObserver {
    public final FileViewFragment fragment;

    public FragmentListener(FileViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        // Skipped while the fragment has no lists yet, so an early notification does nothing.
        if (fragment.recyclerViews.size() > 0) {
            fragment.updateEmptyViews();
        }
    }
}
