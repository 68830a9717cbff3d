// Stand-in for a part of the Kotlin runtime.
package sdk;

import android.os.Build;

/**
 * The platform's API level.
 */
public final class SdkVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
