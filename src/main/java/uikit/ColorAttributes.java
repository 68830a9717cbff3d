package uikit;

import android.os.Looper;

public final class ColorAttributes {
    private ColorAttributes() {
    }

    public static Looper mainLooper() {
        return Looper.getMainLooper();
    }
}
