// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: ExoPlayerImpl, the fields and calls its posted updates
// use.
package y1;

import android.view.Surface;
import app.media.track.g1_2;
import app.media.track.u1_2;
import java.util.ArrayList;
import java.util.List;

public abstract class j0_2 {
    public int H;
    public int I;
    public boolean J;
    public int K;
    public i1_2 l0;
    public int m0;
    public long n0;
    public final List p = new ArrayList();
    public final g1_2 o = new g1_2();
    public Object s;
    public u1_2 j0;
    public ListenerSet m;

    public abstract void w1(i1_2 info, int reason, int playWhenReadyReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int oldMaskingIndex, boolean repeat);

    public abstract void s1(Surface surface);

    public interface ListenerSet {
        void l(int eventFlag, Object event);

        /** Releases the set: its listeners are told nothing more. */
        void k();
    }
}
