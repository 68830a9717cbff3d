// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: PlaybackException bundle reader.
package r1;

import android.os.Bundle;

/** The bundle a playback state is read from. */
public final class o1_2 {
    public final Bundle bundle;

    public o1_2(Bundle bundle) {
        this.bundle = bundle;
    }
}
