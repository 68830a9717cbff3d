// Stand-in for an ad listener interface of the Google Mobile Ads SDK under the obfuscated name the code uses: E() is told that the ad's overlay opened.
package com.google.android.gms.internal.ads;

public interface n50 {
    void E();
}
