// Stand-in for the rewarded ad of the Google Mobile Ads SDK under the obfuscated name the code uses: c is its remote service (the stand-in SDK serves no
// rewarded ad, so none is made).
package com.google.android.gms.internal.ads;

import z6.RewardedAdService;

public class rj_2 {
    public RewardedAdService c;
}
