// Stand-in for a Google Mobile Ads SDK value under the obfuscated name the code uses: used only as a type.
package com.google.android.gms.internal.ads;

public class u5_2 {
}
