/*
 * Intercepts cdninstagram.com URLs whose query carries _nc_rid or _nc_sid. It rewrites them with
 * both of those parameters removed from the query.
 */
package app.loader;

import app.intercept.UrlInterceptor;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;
import net.jalvovia.RequestKey;
import text.StringUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstagramCdnHandler implements UrlInterceptor {
    public static final List<String> cdnQueryKeys = Collections.unmodifiableList(
        new ArrayList<String>(2) {{
            add("_nc_rid");
            add("_nc_sid");
        }}
    );

    @Override
    public final boolean shouldBlock(URL url, RequestKey request) {
        // Only the host suffix and the query keys are tested; the path is ignored, and one of the
        // two keys is enough.
        return url.getHost().endsWith("cdninstagram.com")
               && StringUtils.containsAnyParam(url.getQuery(), cdnQueryKeys);
    }

    @Override
    public final RequestKey rewrite(URL url, RequestKey request) {
        // Strips every key in cdnQueryKeys from the query; the stripped query, not the original,
        // is then passed to the rewrite.
        String strippedQuery = BrowserUtils.removeQueryParams(url.getQuery(), cdnQueryKeys, new StreamResolver((Object) null));
        return com.bumptech.glide.c_2.E(url, request, strippedQuery);
    }
}
