// Stand-in for a full-screen content callback of the Google Mobile Ads SDK's mediation under the obfuscated name the code uses: the rewarded ad manager
// and the placement an ad is shown for.
package com.google.ads.mediation;

public class d_2 {
    public final Object a;
    public final String b;

    public d_2(Object manager, String placement) {
        this.a = manager;
        this.b = placement;
    }
}
