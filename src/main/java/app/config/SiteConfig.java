/*
 * Shared constant lists of host names and paths; hostList and mirrorHosts hold identical entries,
 * and emptyHosts is empty.
 */
package app.config;

import java.util.Collections;
import java.util.List;

public abstract class SiteConfig {
    public static final List hostList = List.of("hdsex.org", "hdsex2.com");

    public static final List emptyHosts = Collections.emptyList();

    public static final List mirrorHosts = List.of("hdsex.org", "hdsex2.com");

    public static final List previewPaths = List.of("/preview/");
}
