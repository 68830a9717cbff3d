// Stand-in for a part of Firebase Sessions.
package app.tasks;

/**
 * One that is told of a new session.
 */
public interface Subscriber {
}
