// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): keeps the request configuration; the stand-in SDK serves no ads.
package com.google.android.gms.ads;

public final class MobileAds {
    static volatile Object requestConfiguration;

    private MobileAds() {
    }

    // setRequestConfiguration
    public static void a(Object configuration) {
        requestConfiguration = configuration;
    }
}
