// Stand-in for a part of Firebase Remote Config.
package bb;

import h8.h_2;
import h8.o_2;

/**
 * Holds one config value set: the defaults, the fetched or the activated one.
 */
public final class c_2 {
    private d_2 value;

    public final synchronized d_2 c() {
        return this.value;
    }

    public final synchronized o_2 e(d_2 config) {
        // Firebase's cache client also writes the set to disk, but this stub keeps it only in
        // memory.
        this.value = config;
        return o_2.forResult(config);
    }

    public final h_2 b() {
        return new h_2(o_2.forResult(c()));
    }
}
