// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: SessionPositionInfo.
package x3;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class x1_2 implements r1.j_2 {
    public static final String J = "x1_2_J";
    public static final String K = "x1_2_K";
    public static final String L = "x1_2_L";
    public static final String M = "x1_2_M";
    public static final String N = "x1_2_N";
    public static final String O = "x1_2_O";
    public static final String P = "x1_2_P";
    public static final String Q = "x1_2_Q";
    public static final String R = "x1_2_R";
    public static final String S = "x1_2_S";
    /**
     * Ignores the Bundle and always yields a default position, while Media3 reads each field back
     * from it.
     */
    public static final r1.i_2 T = bundle -> new x1_2();
    public static final app.media.track.z0_2 H = new app.media.track.z0_2();
    public static final x1_2 I = new x1_2();
    public app.media.track.z0_2 positionInfo;
    public long[] times;
    public int adIndex;
    public boolean isPlayingAd;

    public x1_2() {
        this(H, false, -9223372036854775807L, -9223372036854775807L, 0L, 0, 0L, -9223372036854775807L, -9223372036854775807L, 0L);
    }

    public x1_2(app.media.track.z0_2 positionInfo, boolean isPlayingAd, long eventTime, long duration, long bufferedPosition, int bufferedPercentage, long totalBufferedDuration, long currentLiveOffset, long contentDuration, long contentBufferedPosition) {
        this.positionInfo = positionInfo;
        this.isPlayingAd = isPlayingAd;
        this.adIndex = bufferedPercentage;
        this.times = new long[]{eventTime, duration, bufferedPosition, totalBufferedDuration, currentLiveOffset, contentDuration, contentBufferedPosition};
    }
}
