/*
 * A case-sensitive prefix StringMatcher. The constructor argument is ignored, so all instances
 * behave the same.
 */
package app.query;

import url.StringMatcher;

/**
 * Matches query parameter names by prefix, e.g. "_hls_msn" by "_hls_".
 */
public final class QueryParamFilter implements StringMatcher {
    public QueryParamFilter(Object unused) {
    }

    @Override
    public boolean matches(String input, String filter) {
        // Case-sensitive; an empty filter matches every name.
        return input.startsWith(filter);
    }
}
