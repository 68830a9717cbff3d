// Stand-in for a part of AndroidX Media3.
package util;

import android.os.Trace;

/**
 * Trace sections around codec work.
 */
public final class Preconditions {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
