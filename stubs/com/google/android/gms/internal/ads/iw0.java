// Stand-in for the Util of the Google Mobile Ads SDK's player under the obfuscated name the code uses: a is the SDK level, l the CRC-8 table (polynomial
// 0x07) of FLAC frame headers, z() the looper of the current thread or else the main one.
package com.google.android.gms.internal.ads;

import android.os.Build;
import android.os.Looper;

public class iw0 {
    public static final int a = Build.VERSION.SDK_INT;
    public static final int[] l = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
            l[i] = crc;
        }
    }

    public static Looper z() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }
}
