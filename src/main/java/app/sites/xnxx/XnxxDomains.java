/*
 * Host matching lists for one site: its main host, an empty exclusion list, a content-host prefix
 * and a preview path segment.
 */
package app.sites.xnxx;

import java.util.Collections;
import java.util.List;

public abstract class XnxxDomains {

    public static final List hosts = Collections.singletonList("xnxx.com");
    public static final List excludedHosts = Collections.emptyList();
    public static final List cdnHosts = Collections.singletonList("xnxx-cdn.com/");
    public static final List previewPaths = Collections.singletonList("/videopreview/");
}
