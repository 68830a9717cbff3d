/*
 * Banner ad unit whose base is fixed at style 0, the full-screen big-banner layout, with variant
 * only choosing which of two fixed identifier strings getSubtitle returns.
 */
package app.ads;

public class BannerAdUnit extends NativeAdBase {
    public int variant;

    public BannerAdUnit(final int variant) {
        super(0, 0);
        this.variant = variant;
    }

    public BannerAdUnit(final int variant, final int unused) {
        // Variant 1 stays 1; every other value becomes 0.
        this(variant == 1 ? 1 : 0);
    }

    @Override
    public final String getSubtitle() {
        switch (this.variant) {
            default:
                return "ca-app-pub-0000000000000000/0000000002";
            case 0:
                return "ca-app-pub-0000000000000000/0000000001";
        }
    }
}
