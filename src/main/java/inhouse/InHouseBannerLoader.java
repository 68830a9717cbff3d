package inhouse;

import android.view.ViewGroup;

import adunit.InHouseAdUnit;

/** The downloads list's in-house banner layer (ads.inhouse.InHouseBannerLoader). */
public final class InHouseBannerLoader extends ads.inhouse.InHouseBannerLoader {
    public InHouseBannerLoader(ViewGroup container, InHouseAdUnit unit, String placement, String label) {
        super(container, unit, placement, label);
    }
}
