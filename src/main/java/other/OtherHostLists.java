/*
 * Four static fields all point at the immutable Collections.emptyList. Any rule reading them finds
 * no host or path, and an add throws UnsupportedOperationException.
 */
package other;

import java.util.Collections;
import java.util.List;

/**
 * The host and path lists of one site rule of UnsupportedSites. The first commit holds no entries
 * for this site, so its lists are empty and the rule matches no page.
 */
public abstract class OtherHostLists {
    public static final List hosts = Collections.emptyList();
    public static final List excludedHosts = Collections.emptyList();
    public static final List paths = Collections.emptyList();
    public static final List excludedPaths = Collections.emptyList();
}
