/*
 * Copies Build.VERSION.SDK_INT once, when the class loads.
 */
package util;

import android.os.Build;

/**
 * The platform level.
 */
public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
