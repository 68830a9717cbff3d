/*
 * Host matching lists for one site: its main host, an empty exclusion list, two content-host
 * entries (one a path prefix) and a preview-file suffix.
 */
package app.sites.eporner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class EpornerDomains {

    public static final List hosts = Collections.singletonList("eporner.com");
    public static final List excludedHosts = Collections.emptyList();
    public static final List cdnHosts = Collections.unmodifiableList(Arrays.asList("cdn.eporner.com", "eporner.com/xhr/video/"));
    public static final List previewSuffixes = Collections.singletonList("-preview.");
}
