/*
 * Holds constant lists for one site, a host and a video-path fragment, each built once in the
 * static initializer with ListUtils.listOf, plus two empty lists from Collections.emptyList, which
 * cannot be modified.
 */
package app.hosts2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lists.ListUtils;

public abstract class HostLists {
    public static final List pornoneVideoPaths;
    public static final List pornoneHosts;
    public static final List unlistedHosts;
    public static final List pornoneVideoPatterns;
    public static final List unlistedPaths;

    static {
        // The hosts field below reads a list that this block assigns, so its declaration must stay
        // after the block.
        Object videoPath = "pornone.com/vid";
        ArrayList videoPathList = new ArrayList<>(1);
        pornoneVideoPaths = ListUtils.listOf(videoPath, videoPathList, videoPath, videoPathList);
        Object host = "pornone.com";
        ArrayList hostList = new ArrayList<>(1);
        pornoneHosts = ListUtils.listOf(host, hostList, host, hostList);
        unlistedHosts = Collections.emptyList();
        Object videoPattern = "pornone.com/vid";
        ArrayList videoPatternList = new ArrayList<>(1);
        pornoneVideoPatterns = ListUtils.listOf(videoPattern, videoPatternList, videoPattern, videoPatternList);
        unlistedPaths = Collections.emptyList();
    }

    /** Request URL fragments that make the page script look for the page's media: the video paths. */
    public static final List hosts = pornoneVideoPaths;
}
