/*
 * Builds LIVE_HLS_MARKERS once, when the class loads, from three strings: a host, a path segment
 * and a playlist file name. The result is exposed as a read-only list.
 */
package app.video.parsing;

import keys.KeyCodeMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Constants for Rumble Live HLS stream URL matching.
 */
public abstract class RumbleLiveConstants
{
    public static final List LIVE_HLS_MARKERS;

    static {
        Object[] markers = new Object[3];
        markers[0] = "rumble.com";
        markers[1] = "live-hls";
        markers[2] = "/playlist.m3u8";
        ArrayList<Object> list = new ArrayList<>(3);
        int i = 0;
        while (i < 3) {
            Object marker = markers[i];
            // The loop steps through markers only by the index that addAndAdvance returns.
            i = KeyCodeMapper.addAndAdvance(marker, list, marker, i, 1);
        }
        // Any attempt to change the list through this view throws UnsupportedOperationException.
        LIVE_HLS_MARKERS = Collections.unmodifiableList(list);
    }
}
