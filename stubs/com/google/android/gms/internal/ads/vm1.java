// Stand-in for the color info of the Google Mobile Ads SDK's player under the obfuscated name the code uses: a color space, b range, c transfer; h is SDR
// BT.709 limited range.
package com.google.android.gms.internal.ads;

public class vm1 {
    public static final vm1 h = new vm1(1, 2, 3);

    public final int a;
    public final int b;
    public final int c;

    public vm1(int colorSpace, int colorRange, int colorTransfer) {
        this.a = colorSpace;
        this.b = colorRange;
        this.c = colorTransfer;
    }
}
