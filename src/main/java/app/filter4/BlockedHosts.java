/*
 * Static lists of host names and media path fragments, each main list built once from a single
 * literal, with each extra list left empty and immutable.
 */
package app.filter4;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BlockedHosts
{
    public static final List domains;
    public static final List extraDomains;
    public static final List mediaPaths;
    public static final List extraMediaPaths;

    static {
        final Object[] domainArray = {"pornhub.com"};
        final ArrayList domainList = new ArrayList<>(1);
        final Object domain = domainArray[0];
        // The literal and a fresh empty list are each passed twice to ListUtils.listOf, which
        // builds the final list stored here.
        domains = ListUtils.listOf(domain, domainList, domain, domainList);
        extraDomains = Collections.emptyList();
        final Object[] pathArray = {"phncdn.com/hls/videos/"};
        final ArrayList pathList = new ArrayList<>(1);
        final Object path = pathArray[0];
        mediaPaths = ListUtils.listOf(path, pathList, path, pathList);
        extraMediaPaths = Collections.emptyList();
    }
}
