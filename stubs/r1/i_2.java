// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Bundleable.Creator.
package r1;

import android.os.Bundle;

/** Rebuilds a value from a Bundle. */
public interface i_2 {
    j_2 i(Bundle bundle);
}
