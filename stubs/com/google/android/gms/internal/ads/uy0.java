// Stand-in for a Google Mobile Ads SDK player type under the obfuscated name the code uses (wy0.b holds its default): used only as a type.
package com.google.android.gms.internal.ads;

public class uy0 {
}
