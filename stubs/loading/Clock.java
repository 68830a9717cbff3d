// Stand-in for a part of AndroidX Media3.
package loading;

import android.os.SystemClock;

/**
 * The time source of track selections; DEFAULT is the device's elapsed realtime.
 */
public interface Clock extends util.Clock {
    Clock DEFAULT = SystemClock::elapsedRealtime;
}
