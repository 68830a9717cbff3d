// Stand-in for a Google Mobile Ads SDK listener under the obfuscated name the code uses: o(item) takes an item (u5_2).
package com.google.android.gms.internal.ads;

public interface s5_2 {
    void o(u5_2 item);
}
