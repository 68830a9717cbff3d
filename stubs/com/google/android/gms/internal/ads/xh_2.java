// Stand-in for a merged ad listener of the Google Mobile Ads SDK under the obfuscated name the code uses: kind 1 hands a loaded native ad to its renderer
// (the stand-in SDK loads none).
package com.google.android.gms.internal.ads;

public class xh_2 {
    public final int kind;
    public final Object target;

    public xh_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
