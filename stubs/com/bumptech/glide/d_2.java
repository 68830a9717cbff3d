// Stand-in for a merged helper of Glide under the obfuscated name the code uses; the code uses it to grow long arrays and to ask whether a network is connected.
package com.bumptech.glide;

import android.app.ActivityThread;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;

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

    public static boolean p() {
        ConnectivityManager cm = ActivityThread.currentApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
