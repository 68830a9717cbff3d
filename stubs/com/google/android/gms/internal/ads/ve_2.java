// Stand-in for flags of the Google Mobile Ads SDK under the obfuscated name the code uses: d, the path of the search-ads request (none: the stand-in
// SDK names no ad host).
package com.google.android.gms.internal.ads;

public class ve_2 {
    public static final te_2 d = new te_2("");
}
