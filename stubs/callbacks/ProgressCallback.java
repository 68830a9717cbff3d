// Stand-in for a part of Material Components.
package callbacks;

import checkable.CheckedStateListener;

/** A chip's link to its group (target, a selection.CheckGroup). */
public final class ProgressCallback implements CheckedStateListener {
    public final Object target;

    public ProgressCallback(Object target) {
        this.target = target;
    }
}
