package events;

/**
 * Receives the events a handler collects.
 */
public interface EventSink {
}
