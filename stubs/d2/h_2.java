// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: DefaultDrmSessionManager: L prepared count, P the
// playback looper, J the preacquired sessions, b acquires a session.
package d2;

import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public abstract class h_2 {
    public int L;
    public Looper P;
    public final Set J = new HashSet();

    public abstract k_2 b(Looper looper, Object eventDispatcher, r1.u_2 format, boolean shouldReportEvents);
}
