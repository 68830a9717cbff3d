// Stand-in for a Google Mobile Ads SDK class descriptor under the obfuscated name the code uses: a class's simple name and whether it runs on Dalvik
// (kind 0) or another VM (kind 1).
package com.google.android.gms.internal.ads;

public class sg1 {
    public final String name;
    public final int kind;

    public sg1(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
