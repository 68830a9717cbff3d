// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Timeline.Period, B its position in the window.
package app.media.track;

public final class g1_2 {
    public long B;
}
