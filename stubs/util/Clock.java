// Stand-in for a part of AndroidX Media3.
package util;

/**
 * A source of the current time.
 */
public interface Clock {
    long elapsedRealtime();
}
