// Stand-in for a merged helper of Glide under the obfuscated name the code uses; the code uses it to grow long arrays and to ask whether downloads may use the network.
package com.bumptech.glide;

import java.util.Arrays;

import app.net.NetworkChecker;
import settings2.AppSettings;

public final class d_2 {
    private d_2() {
    }

    public static long[] f(long[] array, long value) {
        long[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = value;
        return result;
    }

    public static long[] f(long[] array, long[] values) {
        long[] result = Arrays.copyOf(array, array.length + values.length);
        System.arraycopy(values, 0, result, array.length, values.length);
        return result;
    }

    // Whether downloads may use the network now: Wi-Fi, or mobile data when the download interface setting allows any connection.
    public static boolean p() {
        NetworkChecker checker = new NetworkChecker();
        return checker.isNetworkConnected(1)
                || checker.isNetworkConnected(0) && "ANY".equals(AppSettings.preferences.getString("downloadInterface", "WIFI"));
    }
}
