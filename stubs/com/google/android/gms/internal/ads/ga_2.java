// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses.
package com.google.android.gms.internal.ads;

public class ga_2 {
}
