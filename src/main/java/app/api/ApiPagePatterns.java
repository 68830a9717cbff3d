/*
 * Holds an immutable empty list of page-path patterns, so no page path matches it and none
 * qualifies for the API lookup.
 */
package app.api;

import java.util.Collections;
import java.util.List;

/**
 * Page paths whose media the site's JSON API (query __a=1&__d=dis) lists. The first commit does not
 * carry the paths, so the list is empty.
 */
public final class ApiPagePatterns {
    public static final List PATTERNS = Collections.emptyList();

    private ApiPagePatterns() {
    }
}
