// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Util, its SDK level.
package u1;

import android.os.Build;

public final class e0_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
