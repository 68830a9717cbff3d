package session;

import java.util.List;

/**
 * The items a resumed session plays, and where it starts.
 */
public final class PlaybackItems {
    public final List items;
    public final int startIndex;
    public final long startPositionMs;

    public PlaybackItems(final List items, final int startIndex, final long startPositionMs) {
        this.items = items;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }
}
