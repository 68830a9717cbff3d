/*
 * Fixed pattern lists for classifying one streaming service's traffic: its site host, the path
 * fragment of its HLS channel API, and two always-empty lists for exclusions and extra patterns.
 * The non-empty lists are built by ListUtils.listOf at class load.
 */
package app.stream.twitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lists.ListUtils;

/**
 * Twitch host classification patterns.
 */
public abstract class TwitchHostPatterns {

    public static final List twitchHosts;

    static {
        ArrayList hosts = new ArrayList<>(1);
        twitchHosts = ListUtils.listOf("twitch.tv", hosts, "twitch.tv", hosts);
    }

    public static final List twitchExcludedHosts = Collections.emptyList();

    public static final List ttvnwPaths;

    static {
        ArrayList paths = new ArrayList<>(1);
        ttvnwPaths = ListUtils.listOf("ttvnw.net/api/channel/hls/", paths, "ttvnw.net/api/channel/hls/", paths);
    }

    public static final List twitchExtraPatterns = Collections.emptyList();
}
