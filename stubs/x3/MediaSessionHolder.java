// Stand-in for a part of AndroidX Media3 (session).
package x3;

/**
 * Holds the media session whose callback takes media-button key events.
 */
public final class MediaSessionHolder {
    public Controller controller;

    public static final class Controller {
        public Session session;
    }

    public static final class Session {
        public Object callback;
    }
}
