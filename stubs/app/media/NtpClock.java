// Stand-in for a part of AndroidX Media3.
package app.media;

/**
 * The offset between the device clock and the server time, loaded once.
 */
public final class NtpClock {
    public static final Object LOAD_LOCK = new Object();
    public static final Object VALUE_LOCK = new Object();
    public static boolean isInitialized;
    public static long offsetMs;

    /** Without a time server the device clock is taken as right. */
    public static long loadOffset() {
        return 0L;
    }
}
