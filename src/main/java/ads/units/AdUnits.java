/*
 * Static slots for two shared interstitial units, null until something assigns them.
 */
package ads.units;

/**
 * The ad placements, each made once and shared.
 */
public final class AdUnits {
    public static AdUnit interstitial;
    public static AdUnit interstitialLayer1;
}
