package events;

/**
 * An event delivered to a listener.
 */
public class EventData {
}
