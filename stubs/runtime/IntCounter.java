// Stand-in for a part of the Kotlin runtime.
package runtime;

/**
 * A mutable int shared with a lambda.
 */
public final class IntCounter {
    public int count;
}
