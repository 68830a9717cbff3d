/*
 * Holder that cannot be instantiated, with three static layer slots that are each null until
 * assigned.
 */
package app.ads.banner;

/** The start page's banner layer styles, made once and shared by every start page. */
public final class BannerLayerHolder {
    public static BannerLayer layer1;
    public static BannerLayer admobLayer;
    public static InHouseLayer inHouseLayer;

    private BannerLayerHolder() {
    }
}
