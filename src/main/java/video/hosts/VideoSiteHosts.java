/*
 * Holds a fixed host list and a fixed path-prefix list for one site, one entry each, with empty
 * exclusion lists, all built once when the class loads.
 */
package video.hosts;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VideoSiteHosts {
    public static final List domains;
    public static final List excludedDomains;

    public static final List pathPrefixes;
    public static final List excludedPrefixes;

    static {
        ArrayList domainList = new ArrayList<>(1);
        Object domain = "xvideosporno.blog.br";
        domains = ListUtils.addAndWrap(domain, domainList, domain, domainList);
        excludedDomains = Collections.emptyList();

        ArrayList prefixList = new ArrayList<>(1);
        // The prefix is the host followed by a videos path segment, so it matches fewer addresses
        // than the host entry does.
        Object prefix = "xvideosporno.blog.br/videos/";
        pathPrefixes = ListUtils.addAndWrap(prefix, prefixList, prefix, prefixList);
        excludedPrefixes = Collections.emptyList();
    }
}
