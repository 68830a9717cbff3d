// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: SessionTokenImplLegacy.
package x3;

import android.content.ComponentName;
import android.os.Bundle;

import android.support.v4.media.session.MediaSessionCompat;

/** A session token for a legacy media session. */
public final class c2_2 implements r1.j_2 {
    /**
     * Fixed string keys here, while Media3 derives these Bundle keys from small integers in radix
     * 36.
     */
    public static final String D = "c2_2_D";
    public static final String E = "c2_2_E";
    public static final String F = "c2_2_F";
    public static final String G = "c2_2_G";
    public static final String H = "c2_2_H";
    public static final String I = "c2_2_I";
    public final MediaSessionCompat.Token token;
    public final int uid;
    public final int type;
    public final ComponentName componentName;
    public final String packageName;
    public final Bundle extras;

    public c2_2(MediaSessionCompat.Token token, int uid, int type, ComponentName componentName, String packageName, Bundle extras) {
        this.token = token;
        this.uid = uid;
        this.type = type;
        this.componentName = componentName;
        this.packageName = packageName;
        this.extras = extras;
    }
}
