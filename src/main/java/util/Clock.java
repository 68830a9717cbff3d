package util;

/**
 * A source of the current time.
 */
public interface Clock {
    long elapsedRealtime();
}
