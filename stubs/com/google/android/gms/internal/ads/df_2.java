// Stand-in for flags of the Google Mobile Ads SDK under the obfuscated name the code uses: a, whether ad debug logging follows the developer settings
// (off).
package com.google.android.gms.internal.ads;

public class df_2 {
    public static final te_2 a = new te_2(Boolean.FALSE);
}
