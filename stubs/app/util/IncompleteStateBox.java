// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * Wraps an incomplete state handed through a result slot.
 */
public final class IncompleteStateBox {
    public final Incomplete state;

    public IncompleteStateBox(final Incomplete state) {
        this.state = state;
    }
}
