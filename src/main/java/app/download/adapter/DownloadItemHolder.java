/*
 * Holds only the ad row's view and its banner chain. The binding field stays null until it is
 * assigned from outside.
 */
package app.download.adapter;

import android.view.View;

import app.ads.banner.AdLayerQueue;
import recycler.ItemViewHolder;

/** The ad row of the downloads list; binding is its banner chain, destroyed with the screen. */
public final class DownloadItemHolder extends ItemViewHolder {
    public AdLayerQueue binding;

    public DownloadItemHolder(View itemView) {
        super(itemView);
    }
}
