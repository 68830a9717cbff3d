// Stand-in for the IMediaSession.Stub of the Android support library under the obfuscated name the code uses: X(binder) gives the session interface of
// a binder (null for none).
package android.support.v4.media.session;

import android.os.IBinder;

public class d_2 {
    public static e_2 X(IBinder binder) {
        if (binder == null) {
            return null;
        }
        Object local = binder.queryLocalInterface(e_2.DESCRIPTOR);
        return local instanceof e_2 ? (e_2) local : new e_2(binder);
    }
}
