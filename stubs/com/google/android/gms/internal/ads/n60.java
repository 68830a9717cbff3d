// Stand-in for a Google Mobile Ads SDK type under the obfuscated name the code uses: used only as a type.
package com.google.android.gms.internal.ads;

public class n60 {
}
