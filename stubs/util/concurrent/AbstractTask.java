// Stand-in for a part of Guava.
package util.concurrent;

/**
 * A task future that describes itself by the work it wraps.
 */
public abstract class AbstractTask extends WrappedTask {
    @Override
    public String toString() {
        final String description = describe();
        return super.toString() + (description != null ? "[" + description + "]" : "");
    }
}
