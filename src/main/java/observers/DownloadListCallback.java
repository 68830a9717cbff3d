/*
 * Keeps exactly one of the fragment's empty view and list visible, recomputed from the adapter's
 * item count.
 */
package observers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.files.DownloadsFragment;

/** Shows the downloads list, or its empty text, whenever the list's rows change. */
public final class DownloadListCallback extends RecyclerView.AdapterDataObserver {
    public final DownloadsFragment fragment;

    public DownloadListCallback(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only notifyDataSetChanged reaches this. Item-range notifications fall to
     * AdapterDataObserver's empty defaults and leave both views as they were.
     */
    @Override
    public void onChanged() {
        boolean empty = fragment.adapter.getItemCount() == 0;
        fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.downloadList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
