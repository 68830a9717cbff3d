/*
 * Static slots for the downloads list's two native AdMob styles and its in-house unit; each is
 * null until first assigned.
 */
package adunit;

import app.ads.NativeAdUnit;

/** The downloads list's banner styles, made on first use and shared by every ad row. */
public abstract class AdUnits {
    public static NativeAdUnit downloadsAdMobLayer1;
    public static NativeAdUnit downloadsAdMob;
    public static InHouseAdUnit downloadsInHouse;
}
