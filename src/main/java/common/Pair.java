/*
 * A mutable two-field holder with no checks; either field may be null.
 */
package common;

/** Two values set one by one, e.g. the start and end of a highlighted match. */
public final class Pair {
    public Object first;
    public Object second;
}
