// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: PlaybackInfo: a the timeline, b the playing period, d
// the requested position, r the position.
package y1;

import app.media.track.j1_2;

public final class i1_2 {
    public j1_2 a;
    public PeriodId b;
    public long d;
    public long r;

    public static final class PeriodId {
        public Object a;
        public int adGroup = -1;

        public boolean b() {
            return this.adGroup != -1;
        }
    }
}
