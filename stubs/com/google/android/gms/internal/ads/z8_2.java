// Stand-in for a broadcast callback of the Google Mobile Ads SDK under the obfuscated name the code uses: c() is told that its broadcast arrived.
package com.google.android.gms.internal.ads;

public interface z8_2 {
    void c();
}
