// Stand-in for the timeline of the Google Mobile Ads SDK's player under the obfuscated name the code uses: B is the empty timeline.
package com.google.android.gms.internal.ads;

public class pz0 {
    public static final pz0 B = new pz0();
}
