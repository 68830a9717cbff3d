// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: SessionTokenImplBase.
package x3;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;

/** A session token for a session in this process (a media3 session). */
public final class b2_2 implements r1.j_2 {
    /**
     * These keys are fixed strings here, while Media3 builds its token Bundle keys from small
     * integers in radix 36, so Bundles from either side do not match.
     */
    public static final String G = "b2_2_G";
    public static final String H = "b2_2_H";
    public static final String I = "b2_2_I";
    public static final String J = "b2_2_J";
    public static final String K = "b2_2_K";
    public static final String L = "b2_2_L";
    public static final String M = "b2_2_M";
    public static final String N = "b2_2_N";
    public static final String O = "b2_2_O";
    public final int uid;
    public final int type;
    public final int pid;
    public final int version;
    public final String packageName;
    public final String serviceName;
    public final ComponentName componentName;
    public final IBinder binder;
    public final Bundle extras;

    public b2_2(int uid, int type, int pid, int version, String packageName, String serviceName, ComponentName componentName, IBinder binder, Bundle extras) {
        this.uid = uid;
        this.type = type;
        this.pid = pid;
        this.version = version;
        this.packageName = packageName;
        this.serviceName = serviceName;
        this.componentName = componentName;
        this.binder = binder;
        this.extras = extras;
    }
}
