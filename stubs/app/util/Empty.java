// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * The state of a job with no listeners yet, active or new.
 */
public final class Empty implements Incomplete {
    public final boolean active;

    public Empty(final boolean active) {
        this.active = active;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
