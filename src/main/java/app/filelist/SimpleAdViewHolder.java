/*
 * Holds an ad row for SimpleFileListAdapter, carrying the banner helper that the adapter creates
 * and starts loading in onCreateViewHolder.
 */
package app.filelist;

import android.view.View;

import app.ads.banner.FileNativeBannerAds;
import recycler.ItemViewHolder;

public final class SimpleAdViewHolder extends ItemViewHolder
{
    public FileNativeBannerAds adHelper;

    public SimpleAdViewHolder(View view)
    {
        super(view);
    }
}
