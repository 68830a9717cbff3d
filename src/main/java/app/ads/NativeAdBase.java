/*
 * Shared base for the native and banner ad units: one style value drives the layout, getPageCount,
 * image scaling, the full-screen flag and the path resolver. Style 0 is the full-screen big banner
 * with center-crop images, getPageCount 1 and a RemoteConfig resolver. Style 1 uses the
 * download-list native layout and any other style the file-list one, both with center-inside
 * images, getPageCount 2 and the inherited resolver. The constructor copies style into the
 * inherited kind field, so the parent sees the same value.
 */
package app.ads;

import android.widget.ImageView;

import config.remote.RemoteConfig;
import app.ui.viewer.MediaViewerBase;
import app.ui.viewer.PathResolver;
import consent.ConsentManager;
import lg.AdConfig;

import valnonix.apps.vd.R;

public abstract class NativeAdBase extends AdConfig
{
    public int style;
    
    public NativeAdBase(final int style) {
        this.style = style;
        this.kind = style;
    }

    public NativeAdBase(final int style, final int unused) {
        // Normalises style to 0, 1 or 2; for example 7 becomes 0, selecting the full-screen layout
        // and a page count of 1.
        this(style == 1 ? 1 : (style == 2 ? 2 : 0));
    }
    
    @Override
    public final int getDefaultPosition() {
        // Style 2, or any unexpected value set through the one-argument constructor, reaches
        // default and gets the file-list layout.
        switch (this.style) {
            default: {
                return R.layout.file_vc_list_item_ad_admob_native_banner;
            }
            case 1: {
                return R.layout.download_vc_list_item_ad_admob_native_banner;
            }
            case 0: {
                return R.layout.browser_vc_ad_admob_native_big_banner;
            }
        }
    }
    
    @Override
    public final int getPageCount() {
        if (this.style != 0) {
            return 2;
        }
        return 1;
    }
    
    @Override
    public final ImageView.ScaleType getScaleType() {
        switch (this.style) {
            default: {
                return ImageView.ScaleType.CENTER_INSIDE;
            }
            case 0: {
                return ImageView.ScaleType.CENTER_CROP;
            }
        }
    }
    
    @Override
    public final boolean isAvailable() {
        // All three branches run the same consent check, so style does not affect availability.
        switch (this.style) {
            default: {
                return ConsentManager.getInstance().canRequestAds();
            }
            case 1: {
                return ConsentManager.getInstance().canRequestAds();
            }
            case 0: {
                return ConsentManager.getInstance().canRequestAds();
            }
        }
    }
    
    @Override
    public final boolean isFullscreen() {
        return this.style == 0;
    }
    
    @Override
    public final PathResolver createPathResolver() {
        // Only style 0 replaces the inherited resolver, with a RemoteConfig built from the
        // constant 20.
        if (this.style != 0) {
            return super.createPathResolver();
        }
        return new RemoteConfig(20);
    }
}
