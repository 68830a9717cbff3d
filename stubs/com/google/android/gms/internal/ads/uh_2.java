// Stand-in for the Mobile Ads SDK's native ad data (obfuscated name): headline (q), body (n), call to action (u), star rating (e), media content (h).
package com.google.android.gms.internal.ads;

public class uh_2 {
    String headline;
    String body;
    String callToAction;
    double starRating;
    Object mediaContent;

    public final String q() {
        return headline;
    }

    public final String n() {
        return body;
    }

    public final String u() {
        return callToAction;
    }

    public final double e() {
        return starRating;
    }

    public final Object h() {
        return mediaContent;
    }
}
