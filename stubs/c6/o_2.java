// Stand-in for a part of AndroidX Arch Core.
package c6;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread.
 */
public final class o_2 {
    private static Handler handler;

    public static synchronized Handler f() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
