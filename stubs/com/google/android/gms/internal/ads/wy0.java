// Stand-in for a Google Mobile Ads SDK player holder under the obfuscated name the code uses: b is the default uy0.
package com.google.android.gms.internal.ads;

public class wy0 {
    public static final uy0 b = new uy0();
}
