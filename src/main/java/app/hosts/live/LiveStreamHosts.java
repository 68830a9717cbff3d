/*
 * Static string lists used for live-stream matching, built once when the class loads. They hold
 * URL fragments, host names and a playlist path suffix, plus two empty exclusion lists.
 */
package app.hosts.live;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class LiveStreamHosts {

    public static final List hlsHostPatterns;
    public static final List liveHostNames;
    public static final List excludedHosts;
    public static final List playlistSuffixes;
    public static final List excludedSuffixes;

    static {
        Object[] itemsArray = {"mmcdn.com/live-hls/", "playlist.m3u8"};
        ArrayList list = new ArrayList(2);
        // Copies both array elements in order; 'index + 0 + 1' is a plain increment.
        for (int index = 0; index < 2; index = (index + 0) + 1) {
            list.add(itemsArray[index]);
        }
        // The wrapper makes the shared list read-only for callers.
        hlsHostPatterns = Collections.unmodifiableList(list);

        Object[] itemsArray1 = {"chaturbate", "nudelive.com"};
        ArrayList list1 = new ArrayList(2);
        for (int index = 0; index < 2; index = (index + 0) + 1) {
            list1.add(itemsArray1[index]);
        }
        liveHostNames = Collections.unmodifiableList(list1);

        // Collections.emptyList is immutable, so nothing can be added to it later.
        excludedHosts = Collections.emptyList();

        Object[] itemsArray2 = {"/playlist.m3u8"};
        ArrayList list2 = new ArrayList(1);
        Object obj = itemsArray2[0];
        // The single playlist suffix and a one-slot list are handed to ListUtils.listOf, whose
        // result becomes the suffix list.
        playlistSuffixes = ListUtils.listOf(obj, list2, obj, list2);

        excludedSuffixes = Collections.emptyList();
    }
}
