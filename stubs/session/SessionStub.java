// Stand-in for a part of AndroidX Media3 (session).
package session;

/**
 * The version of the session interface this app speaks.
 */
public final class SessionStub {
    public static final int VERSION = 2;

    private SessionStub() {
    }
}
