// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: the priority and StrictMode policy of the
// threads a factory makes.
package y9;

import android.os.StrictMode;

public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.c = priority;
        this.d = policy;
    }
}
