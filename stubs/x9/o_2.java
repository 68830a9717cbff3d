// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: LazySet: a holds providers until b, the
// values, is made.
package x9;

import java.util.HashSet;
import java.util.Set;

public final class o_2 {
    public final Set a = new HashSet();
    public Set b;
}
