// Stand-in for the size of the Google Mobile Ads SDK's player under the obfuscated name the code uses: a width and a height, equal when both are.
package com.google.android.gms.internal.ads;

public class ps0 {
    public final int a;
    public final int b;

    public ps0(int width, int height) {
        this.a = width;
        this.b = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ps0 && ((ps0) o).a == a && ((ps0) o).b == b;
    }

    @Override
    public int hashCode() {
        return a * 31 + b;
    }
}
