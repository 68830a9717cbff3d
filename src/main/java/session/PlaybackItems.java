package session;

import java.util.List;

/**
 * The items a resumed session plays.
 */
public final class PlaybackItems {
    public List items;
}
