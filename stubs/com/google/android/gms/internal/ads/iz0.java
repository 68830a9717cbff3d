// Stand-in for a Google Mobile Ads SDK wrapper under the obfuscated name the code uses: holds an ad response (nz0).
package com.google.android.gms.internal.ads;

public class iz0 {
    public final nz0 a;

    public iz0(nz0 response) {
        this.a = response;
    }
}
