/*
 * A stateless marker provider; code that needs a session entry can use the shared EMPTY instance.
 */
package app.lists;

import savedstate.ListCallback;

/**
 * The main activity's session entry; it carries no data.
 */
public final class EmptyListHolder implements ListCallback.Provider {
    public static final EmptyListHolder EMPTY = new EmptyListHolder();
}
