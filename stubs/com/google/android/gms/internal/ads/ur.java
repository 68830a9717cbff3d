// Stand-in for the Mobile Ads SDK's internal log (com.google.android.gms.internal.ads, obfuscated name): messages go to logcat under "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ur {
    static final String TAG = "Ads";

    private ur() {
    }

    public static boolean h(int level) {
        return Log.isLoggable(TAG, level);
    }

    // Debug logging enabled.
    public static boolean d() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.i(TAG, message);
    }

    public static void g(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
