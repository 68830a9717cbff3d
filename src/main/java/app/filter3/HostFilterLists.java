/*
 * Static host and path lists for one site: a single site host, a single HLS path prefix on its
 * CDN, and empty lists of ignored hosts and paths.
 */
package app.filter3;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Host and path lists for one supported site.
 */
public abstract class HostFilterLists {
    public static final List<String> redtubeHosts;

    public static final List<String> ignoredHosts;

    public static final List<String> ignoredPaths;

    public static final List<String> cdnPathPrefixes;

    static {
        // Each one-element list is built by ListUtils.listOf from the array's single entry; the
        // class has no instance members and is only read through these static fields.
        Object[] hosts = {"redtube.com"};
        ArrayList hostList = new ArrayList<>(1);
        Object host = hosts[0];
        redtubeHosts = ListUtils.listOf(host, hostList, host, hostList);
        ignoredHosts = Collections.emptyList();
        Object[] prefixes = {"rdtcdn.com/hls/videos/"};
        ArrayList prefixList = new ArrayList<>(1);
        Object prefix = prefixes[0];
        cdnPathPrefixes = ListUtils.listOf(prefix, prefixList, prefix, prefixList);
        ignoredPaths = Collections.emptyList();
    }
}
