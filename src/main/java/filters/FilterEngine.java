/*
 * Wraps one tab's request filter: both rule lookups and the paused state read the RequestFilter
 * taken from the interceptor at construction, and the lookups go through its engine, keyed by page
 * URL and host key.
 */
package filters;

import java.util.Collections;
import java.util.List;

import app.adblock.RequestFilter;
import filterstate.FilterState;
import interception.RequestInterceptor;

/**
 * The ad-block rules as the page script bridge reads them: the element-hiding selectors of a page
 * (rules), whether blocking is paused (state) and the white list, all taken from the request
 * filter of a tab's RequestInterceptor.
 */
public final class FilterEngine {
    public final RequestFilter filter;
    public final Object state;
    public final Rules rules;

    public FilterEngine(RequestInterceptor interceptor) {
        // Read once, so a filter placed in the interceptor later is not seen here.
        this.filter = interceptor.requestFilter;
        this.state = new FilterState(filter);
        this.rules = new Rules(filter);
    }

    public final boolean isAllowlisted(String url) {
        return filter.isWhitelisted(url);
    }

    /** The domain key the rule store is looked up with. */
    public static String hostKey(String url) {
        return RequestFilter.toDomain(url);
    }

    /** The store lookups: element-hiding selectors and their exception selectors. */
    public static final class Rules {
        public final RequestFilter filter;

        public Rules(RequestFilter filter) {
            this.filter = filter;
        }

        public final List findRules(String url, String hostKey) {
            List list = filter.engine.getEntries(url, hostKey);
            // A missing entry yields an empty list, so callers can iterate without a null check.
            return list == null ? Collections.emptyList() : list;
        }

        public final List findExtendedRules(String url, String hostKey) {
            // Same null handling as findRules, but read through getList.
            List list = filter.engine.getList(url, hostKey);
            return list == null ? Collections.emptyList() : list;
        }
    }
}
