// Stand-in for an overlay event of the Google Mobile Ads SDK under the obfuscated name the code uses: a is its code, b the overlay id.
package com.google.android.gms.internal.ads;

public class ew0 {
    public final int a;
    public final String b;

    public ew0(int code, String overlayId) {
        this.a = code;
        this.b = overlayId;
    }
}
