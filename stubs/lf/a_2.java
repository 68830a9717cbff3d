// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: ImmutableSet.Builder.
package lf;

import java.util.HashSet;

/** A set builder. */
public final class a_2 {
    public final int kind;
    public final Object b = new HashSet();

    public a_2(int kind) {
        this.kind = kind;
    }
}
