/*
 * Fixed substring lists for classifying stream hosts: HLS URL fragments, blocked host fragments,
 * playlist path suffixes and two always-empty lists. hlsPatterns, blockedHosts and the empty lists
 * are immutable; playlistSuffixes comes from ListUtils.listOf at class load.
 */
package app.stream.hosts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lists.ListUtils;

/**
 * Stream host classification patterns.
 */
public abstract class StreamHostPatterns {

    public static final List hlsPatterns = Collections.unmodifiableList(Arrays.asList(
            ".bcvcdn.com/hls/stream_",
            "playlist.m3u8"
    ));

    public static final List blockedHosts = Collections.unmodifiableList(Arrays.asList(
            "bongacams",
            "live-porn-sex-cam."
    ));

    public static final List allowedHosts = Collections.emptyList();

    public static final List playlistSuffixes;

    static {
        ArrayList suffixes = new ArrayList<>(1);
        playlistSuffixes = ListUtils.listOf("/playlist.m3u8", suffixes, "/playlist.m3u8", suffixes);
    }

    public static final List exemptHosts = Collections.emptyList();
}
