// Stand-in for the media log of the Google Mobile Ads SDK's player under the obfuscated name the code uses: c(message) logs a warning.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class ao0 {
    public static void c(String message) {
        Log.w("ExoPlayer", message);
    }
}
