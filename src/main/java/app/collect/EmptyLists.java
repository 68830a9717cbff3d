/*
 * Holds one shared, raw-typed empty list taken from Collections.emptyList(), which is immutable.
 */
package app.collect;

import java.util.Collections;
import java.util.List;

public abstract class EmptyLists {

    public static final List emptyList = Collections.emptyList();
}
