package app.util;

/**
 * A job state before completion.
 */
public interface Incomplete {
}
