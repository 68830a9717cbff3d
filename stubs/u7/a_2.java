// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: ParcelUtils.
package u7;

import android.os.Bundle;

/** Reads a session token from a Bundle. */
public final class a_2 {
    public static s4.d_2 o(Bundle extras) {
        Bundle bundle = extras.getBundle("android.support.v4.media.session.SESSION_TOKEN2");
        return bundle == null ? null : new s4.d_2(bundle);
    }
}
