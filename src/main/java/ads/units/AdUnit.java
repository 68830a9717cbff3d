/*
 * Subclass of InterstitialAdUnit that adds nothing; both constructor arguments pass unchanged to
 * the parent, so all behaviour lives there.
 */
package ads.units;

import app.ads.InterstitialAdUnit;

/**
 * An interstitial ad unit (app.ads.InterstitialAdUnit) under the name the interstitial chain
 * builds it by: variant 1 the first layer's unit, any other the second's.
 */
public final class AdUnit extends InterstitialAdUnit {
    public AdUnit(int variant, int unused) {
        super(variant, unused);
    }
}
