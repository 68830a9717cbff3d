// Stand-in for a part of kotlinx.coroutines.
package app.concurrent;

/**
 * An element buffered in a channel cell until a receiver takes it.
 */
public final class ResumeValue {
    public final Object value;

    public ResumeValue(Object value) {
        this.value = value;
    }
}
