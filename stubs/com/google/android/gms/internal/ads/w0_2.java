// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses: the navigation menu's "pro offer" badge state
// (a: its owner, b: whether the offer's impression was already logged).
package com.google.android.gms.internal.ads;

public class w0_2 {
    public final Object a;
    public boolean b;

    public w0_2(Object owner) {
        this.a = owner;
    }
}
