// Stand-in for a merged record of Google Analytics for Firebase under the obfuscated name the code uses: a pending local broadcast (a: the intent, b: its
// receivers) or an event source (b: its listener).
package com.google.android.gms.internal.measurement;

public class s4_2 {
    public final Object a;
    public final Object b;

    public s4_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
