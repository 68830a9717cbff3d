// Stand-in for a part of AndroidX Media3 (session) under the obfuscated name the code uses: MediaSessionService stub: i the binder told of a new
// player, k the compat session.
package x3;

import android.os.RemoteException;
import android.support.v4.media.session.b0_2;

public abstract class v0_2 {
    public static final int r = 0;
    public Stub i;
    public b0_2 k;

    public interface Stub {
        void d(int sequence, Object extras, Object player) throws RemoteException;
    }
}
