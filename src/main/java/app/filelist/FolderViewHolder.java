package app.filelist;

import android.view.View;

import app.ads.banner.FileNativeBannerAds;

import h4.h1_2;

/**
 * Row view holder whose itemDetails is left unset by the constructor and assigned by its user.
 */
public final class FolderViewHolder extends h1_2 {
    public FileNativeBannerAds itemDetails;

    public FolderViewHolder(View itemView) {
        super(itemView);
    }
}
