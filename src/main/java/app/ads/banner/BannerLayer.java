/*
 * BannerAdUnit subclass that adds nothing; its two arguments pass unchanged to the parent
 * constructor.
 */
package app.ads.banner;

/** An AdMob native banner layer of the browser's start page (app.ads.BannerAdUnit). */
public final class BannerLayer extends app.ads.BannerAdUnit {
    public BannerLayer(int variant, int unused) {
        super(variant, unused);
    }
}
