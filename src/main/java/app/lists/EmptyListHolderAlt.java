/*
 * A stateless marker provider; code that needs a fragment session entry can use the shared EMPTY
 * instance.
 */
package app.lists;

import savedstate.ListCallback;

/**
 * The main fragment's session entry; it carries no data.
 */
public final class EmptyListHolderAlt implements ListCallback.Provider {
    public static final EmptyListHolderAlt EMPTY = new EmptyListHolderAlt();
}
