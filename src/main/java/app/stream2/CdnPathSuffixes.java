/*
 * Holds fixed, unmodifiable lists of URL fragments: host parts, path endings and path-plus-query
 * starts. noHosts is a shared empty list.
 */
package app.stream2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CdnPathSuffixes {

    public static final List<String> xcdnPaths =
            Collections.unmodifiableList(Arrays.asList(
                    ".xcdnpro.com/",
                    "/index.m3u8"));

    public static final List<String> cam4Hosts = Collections.singletonList("cam4.com");
    public static final List<String> noHosts = Collections.emptyList();
    /**
     * "/index.m3u8" appears in xcdnPaths, playlistPaths and chunklistPaths, and in chunklistPaths
     * it is followed by "?tkn=".
     */
    public static final List<String> playlistPaths =
            Collections.unmodifiableList(Arrays.asList(
                    "/index.m3u8",
                    "/playlist.m3u8"));

    public static final List<String> chunklistPaths =
            Collections.unmodifiableList(Arrays.asList(
                    "/index.m3u8?tkn=",
                    "/chunklist.m3u8"));

}
