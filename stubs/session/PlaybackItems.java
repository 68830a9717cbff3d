// Stand-in for a part of AndroidX Media3 (session).
package session;

import java.util.List;

/**
 * The items a resumed session plays.
 */
public final class PlaybackItems {
    public List items;
}
