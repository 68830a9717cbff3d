package app.ads.banner;

/** The style of an AdMob native banner layer of the browser's start page (ads.style.NativeAdStyle). */
public final class BannerLayer extends ads.style.NativeAdStyle {
    public BannerLayer(int kind, int variant) {
        super(kind, variant);
    }
}
