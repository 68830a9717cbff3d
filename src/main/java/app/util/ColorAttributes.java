package app.util;

import android.os.Looper;

/**
 * The helpers of app.player4.ColorAttributes, plus the looper the tab manager's handler runs on.
 */
public abstract class ColorAttributes extends app.player4.ColorAttributes {
    public static Looper getLooper() {
        return Looper.getMainLooper();
    }
}
