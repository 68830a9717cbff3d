// Stand-in for a part of Firebase Sessions.
package events;

/**
 * A session update published to its listeners: the update text and what it concerns.
 */
public final class SessionUpdateEvent {
    public final String update;
    public final Object subject;

    public SessionUpdateEvent(String update, Object subject) {
        this.update = update;
        this.subject = subject;
    }
}
