/*
 * Holds static host and path lists, split into primary and fallback sets; both fallback lists are
 * empty and immutable.
 */
package app.sites;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SiteLists {

    public static final List hostsPrimary;

    public static final List hostsFallback;

    public static final List pathsPrimary;

    public static final List pathsFallback;

    static {
        Object[] primaryHosts = {"spankbang.com"};
        ArrayList hostList = new ArrayList<>(1);
        Object host = primaryHosts[0];
        // ListUtils.listOf builds the primary host list from the single host and a new one-slot
        // list; pathsPrimary is built the same way.
        hostsPrimary = ListUtils.listOf(host, hostList, host, hostList);
        hostsFallback = Collections.emptyList();
        Object[] primaryPaths = {"sb-cd.com/hls/"};
        ArrayList pathList = new ArrayList<>(1);
        Object path = primaryPaths[0];
        pathsPrimary = ListUtils.listOf(path, pathList, path, pathList);
        pathsFallback = Collections.emptyList();
    }
}
