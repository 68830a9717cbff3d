/*
 * Holds four lists describing one site's hosts and paths. The constructor stores the given lists
 * as references, without copying or checking them.
 */
package app.download6;

import java.util.List;

public final class SiteRules {
    public final List hosts;
    public final List paths;
    public final List excludedHosts;
    public final List excludedPaths;

    public SiteRules(List hosts, List paths, List excludedHosts, List excludedPaths) {
        this.hosts = hosts;
        this.paths = paths;
        this.excludedHosts = excludedHosts;
        this.excludedPaths = excludedPaths;
    }
}
