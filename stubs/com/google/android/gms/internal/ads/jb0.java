// Stand-in for the debug view provider of the Google Mobile Ads SDK's player under the obfuscated name the code uses: e shows no debug view.
package com.google.android.gms.internal.ads;

public class jb0 {
    public static final jb0 e = new jb0();
}
