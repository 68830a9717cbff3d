// Stand-in for an ad response of the Google Mobile Ads SDK under the obfuscated name the code uses: used only as a type (no ad is served).
package com.google.android.gms.internal.ads;

public class nz0 {
}
