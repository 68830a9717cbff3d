package runtime;

/**
 * A mutable int shared with a lambda.
 */
public final class IntCounter {
    public int count;
}
