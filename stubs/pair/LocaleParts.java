// Stand-in for a part of the Kotlin runtime.
package pair;

import app.util.Pair;

/**
 * The untyped pair that most callers build; same as app.util.Pair.
 */
public final class LocaleParts extends Pair<Object, Object> {
    public LocaleParts(Object first, Object second) {
        super(first, second);
    }
}
