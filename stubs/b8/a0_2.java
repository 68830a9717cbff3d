// Stand-in for AndroidX Core helpers under the code's obfuscated name: the platform level check (BuildCompat) and argument/state checks (Preconditions).
package b8;

import android.os.Build;

public final class a0_2 {
    // isAtLeastT()
    public static boolean r() {
        // AndroidX also accepts a level 32 Tiramisu preview build, but this stub does not.
        return Build.VERSION.SDK_INT >= 33;
    }

    // checkNotNull(value, message)
    public static Object f(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // checkState(expression)
    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    // checkArgument(expression, message)
    public static void c(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
