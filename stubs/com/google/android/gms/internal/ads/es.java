// Stand-in for a failure callback of the Google Mobile Ads SDK under the obfuscated name the code uses: a() is told that a future failed.
package com.google.android.gms.internal.ads;

public interface es {
    void a();
}
