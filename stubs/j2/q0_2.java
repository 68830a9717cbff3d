// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: ProgressiveMediaPeriod: W its seek map, X duration, D
// told of the source info, w() finishes preparing.
package j2;

public abstract class q0_2 {
    public r2.a0_2 W;
    public Object P;
    public long X = -9223372036854775807L;
    public boolean Y;
    public boolean d0;
    public int Z;
    public Listener D;
    public boolean T;

    public abstract void w();

    public interface Listener {
        void v(long durationUs, boolean seekable, boolean live);
    }
}
