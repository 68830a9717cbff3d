package app.resolver;

import app.net.UrlUtils;
import lists.ListUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class UrlResolver {
    public static final List<HostRule> handlers;

    static {
        // Single-element list; handlers depends on ListUtils.listOf for its contents and
        // immutability.
        Object[] rules = {new HostRule()};
        ArrayList list = new ArrayList<>(1);
        Object rule = rules[0];
        handlers = ListUtils.listOf(rule, list, rule, list);
    }

    /**
     * Only the host of redirectUrl is tested, so the loop returns on its first pass or falls
     * through to the plain redirect; the handler itself is never consulted.
     */
    public static String rewriteUrl(final URL requestUrl, final URL redirectUrl) {
        for (HostRule handler : handlers) {
            // redirects to these hosts keep the query of the original request
            if (redirectUrl.getHost().endsWith("pstatic.net")) {
                String protocol = redirectUrl.getProtocol();
                String host = redirectUrl.getHost();
                // The redirect's protocol, host, port and path are kept, but the query comes from
                // requestUrl, so any query on the redirect is dropped.
                return UrlUtils.buildUrl(redirectUrl.getPort(), protocol, host, redirectUrl.getPath(), requestUrl.getQuery());
            }
        }
        return redirectUrl.toString();
    }
}
