// Stand-in for the video sink of the Google Mobile Ads SDK's player under the obfuscated name the code uses: d is its output (surface, size), e whether
// the surface stayed the same.
package com.google.android.gms.internal.ads;

import android.util.Pair;

public class zq1 {
    public Pair d;
    public boolean e;
}
