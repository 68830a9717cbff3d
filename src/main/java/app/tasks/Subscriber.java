package app.tasks;

/**
 * One that is told of a new session.
 */
public interface Subscriber {
}
