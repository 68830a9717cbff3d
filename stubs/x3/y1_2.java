// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: SessionResult.
package x3;

import android.os.Bundle;
import android.os.SystemClock;

/** The result of a session command: a code, when it came, and extras. */
public final class y1_2 implements r1.j_2 {
    /**
     * Fixed string keys, while Media3 builds them from small integers in radix 36.
     */
    public static final String A = "y1_2_A";
    public static final String B = "y1_2_B";
    public static final String C = "y1_2_C";
    public final int resultCode;
    public final long completionTime;
    public final Bundle extras;
    /** resultCode and extras under the names the session code reads. */
    public final int a;
    public final Bundle b;

    public y1_2(int resultCode) {
        this(resultCode, SystemClock.elapsedRealtime(), Bundle.EMPTY);
    }

    public y1_2(int resultCode, long completionTime, Bundle extras) {
        this.resultCode = resultCode;
        this.completionTime = completionTime;
        this.extras = extras;
        this.a = resultCode;
        this.b = extras;
    }
}
