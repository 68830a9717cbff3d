// Stand-in for a merged helper of AndroidX Lifecycle under the obfuscated name the code uses: records the muxer inputs that have been read to their end.
package androidx.lifecycle;

import java.util.Map;

public final class b0_2 {
    public final Map map;

    public b0_2(Map map) {
        this.map = map;
    }

    public final void a(Object input) {
        map.put(input, Boolean.TRUE);
    }
}
