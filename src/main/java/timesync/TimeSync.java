package timesync;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: the SNTP time sync: whether it finished and the offset it found.
 */
public final class TimeSync {
    public static final Object lock = new Object();
    public static boolean initialized;
    public static long offsetMs;
}
