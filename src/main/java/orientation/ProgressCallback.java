/*
 * Extends app.progress.ProgressCallback with an Integer that only the kind constructor fills.
 */
package orientation;

/**
 * A holder of the browser view for its tabs, or of the last screen orientation a layout was built
 * for (lastOrientation, which starts as no orientation at all).
 */
public class ProgressCallback extends app.progress.ProgressCallback {
    public Integer lastOrientation;

    public ProgressCallback(int kind) {
        super(kind);
        // Reads the superclass's value after super(kind) has run. The cast throws
        // ClassCastException if that value is not an Integer, and null stays null.
        this.lastOrientation = (Integer) value;
    }

    public ProgressCallback(Object value) {
        super(value);
    }
}
