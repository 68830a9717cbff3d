/*
 * Static, read-only host and prefix lists set once when the class loads. There is one primary
 * host, the secondary and extra host lists are empty, and there are two playlist URL prefixes.
 */
package app.hosts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VideoSiteFilters {
    public static final List<String> primaryHosts;
    public static final List<String> secondaryHosts;
    public static final List<String> playlistPrefixes;
    public static final List<String> extraHosts;

    static {
        List<String> hosts = new ArrayList<String>(1);
        hosts.add("noodlemagazine.com");
        primaryHosts = Collections.unmodifiableList(hosts);
        secondaryHosts = Collections.emptyList();
        // Each prefix has no scheme and includes a path after the host, not just the host name.
        Object[] prefixes = {"noodlemagazine.com/playlist/", "pvvstream.pro/videos/"};
        List<String> prefixList = new ArrayList<String>(prefixes.length);
        for (Object prefix : prefixes) {
            prefixList.add((String) prefix);
        }
        playlistPrefixes = Collections.unmodifiableList(prefixList);
        extraHosts = Collections.emptyList();
    }
}
