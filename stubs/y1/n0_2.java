// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: PlaybackInfoUpdate: b operations acknowledged, c/d a
// discontinuity and its reason, e/f a play-when-ready change and its reason, g the playback info.
package y1;

public final class n0_2 {
    public int b;
    public boolean c;
    public int d;
    public boolean e;
    public int f;
    public Object g;
}
