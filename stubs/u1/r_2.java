// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Log.
package u1;

import android.util.Log;

/** Logging. */
public final class r_2 {
    public static void g(String message) {
        Log.w("Media", message);
    }

    public static void d(String message, Throwable error) {
        Log.e("Media", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w("Media", message, error);
    }
}
