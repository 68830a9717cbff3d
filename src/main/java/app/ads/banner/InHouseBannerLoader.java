package app.ads.banner;

import android.view.ViewGroup;

/**
 * The start page's in-house banner layer (ads.inhouse.InHouseBannerLoader); listener hears that a
 * layer was shown (config.remote.Callback kind 11 on the ad container).
 */
public final class InHouseBannerLoader extends ads.inhouse.InHouseBannerLoader {
    public final Object listener;

    public InHouseBannerLoader(ViewGroup container, InHouseLayer layer, String placement, String label, Object listener) {
        super(container, layer, placement, label);
        this.listener = listener;
    }
}
