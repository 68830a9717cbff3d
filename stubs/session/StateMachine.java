// Stand-in for a part of Firebase Sessions.
package session;

/**
 * Runs the next step of a session update from where its continuation stopped.
 */
public interface StateMachine {
    Object resume(StateContinuation continuation);
}
