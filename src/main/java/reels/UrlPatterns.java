/*
 * Exposes an immutable empty list, so no request URL matches a fragment here; the class cannot be
 * instantiated.
 */
package reels;

import java.util.Collections;
import java.util.List;

/**
 * URL fragments of one site's media requests whose title and thumbnail DispatchTask asks the page
 * script for. The first commit does not carry the fragments, so the list is empty.
 */
public final class UrlPatterns {
    public static final List patterns = Collections.emptyList();

    private UrlPatterns() {
    }
}
