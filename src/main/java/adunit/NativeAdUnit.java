package adunit;

/** The downloads list's AdMob native banner unit (app.ads.NativeAdUnit). */
public final class NativeAdUnit extends app.ads.NativeAdUnit {
    public NativeAdUnit(int variant, int unused) {
        super(variant, unused);
    }
}
