package app.filter;

import static java.util.Arrays.asList;
import static java.util.Collections.unmodifiableList;

import java.util.Collections;
import java.util.List;

public abstract class HostFilters {

    /**
     * Host fragments of xvideos pages.
     */
    public static final List xvideosHosts =
            unmodifiableList(asList("xvideos."));

    /**
     * URL fragments of the xvideos CDN.
     */
    public static final List xvideosCdnPrefixes =
            unmodifiableList(asList("xvideos-cdn.com/"));

    /** Path fragments of xvideos preview clips. */
    public static final List previewPathPatterns =
            unmodifiableList(asList("/videopreview/"));

    /**
     * Shared immutable empty list, for callers that filter nothing.
     */
    public static final List emptyHosts = Collections.emptyList();

}
