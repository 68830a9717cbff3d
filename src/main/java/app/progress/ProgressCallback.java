/*
 * A mutable one-field holder, read and replaced by its users.
 */
package app.progress;

/**
 * Holds one value: the browser view a tab works for, or the last screen orientation a layout was
 * built for. A kind-only holder starts with a value no orientation has, so the first check always
 * differs.
 */
public class ProgressCallback {
    public Object value;

    public ProgressCallback(int kind) {
        // Stores the kind negated, e.g. kind 1 gives -1.
        this.value = Integer.valueOf(-kind);
    }

    public ProgressCallback(Object value) {
        this.value = value;
    }
}
