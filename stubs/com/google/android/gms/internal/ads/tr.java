// Stand-in for the ad debug-logging state of the Google Mobile Ads SDK under the obfuscated name the code uses: c, whether a valid setting is present,
// guarded by the lock b.
package com.google.android.gms.internal.ads;

public class tr {
    public static final Object b = new Object();
    public static boolean c;
}
