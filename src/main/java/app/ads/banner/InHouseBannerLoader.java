package app.ads.banner;

import android.view.ViewGroup;

/** The start page's in-house banner layer loader (ads.inhouse.InHouseBannerLoader); listener hears that an ad was shown. */
public final class InHouseBannerLoader extends ads.inhouse.InHouseBannerLoader {
    public InHouseBannerLoader(ViewGroup container, InHouseLayer layer, String placement, String label, pc.AdListener listener) {
        super(container, layer, placement, label, listener);
    }
}
