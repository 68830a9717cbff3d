/*
 * Shared immutable empty list used as FilterOptions' default domain lists.
 */
package app.filters;

import java.util.Collections;
import java.util.List;

public abstract class ListConstants {
    public static final List EMPTY = Collections.emptyList();
}
