package app.media.track;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Timeline.Period, B its position in the window.
 */
public final class g1_2 {
    public long B;
}
