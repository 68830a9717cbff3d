/*
 * A single method, consume, that receives each value in turn.
 */
package util;

/**
 * Takes values one at a time.
 */
public interface Sink {
    void consume(Object value);
}
