// Stand-in for the media format of the Google Mobile Ads SDK's player under the obfuscated name the code uses: w is its color info (null when unknown).
package com.google.android.gms.internal.ads;

public class d5_2 {
    public vm1 w;
}
