/*
 * Intercepts get_file URLs on a host chosen by each subclass, but only when the query carries the
 * rnd parameter. Matching URLs go to a shared rewrite.
 */
package app.loader;

import app.intercept.UrlInterceptor;
import net.jalvovia.RequestKey;
import text.StringUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GetFileHandler implements UrlInterceptor {
    public static final List<String> randomQueryKeys = Collections.unmodifiableList(
        new ArrayList<String>(1) {{
            add("rnd");
        }}
    );

    @Override
    public final boolean shouldBlock(URL url, RequestKey request) {
        // All three tests must pass; endsWith lets any subdomain of the suffix match as well.
        return url.getHost().endsWith(getHostSuffix())
               && url.getPath().contains("/get_file/")
               && StringUtils.containsAnyParam(url.getQuery(), randomQueryKeys);
    }

    @Override
    public final RequestKey rewrite(URL url, RequestKey request) {
        // Unlike the Instagram handler, this passes null rather than a stripped query string.
        return com.bumptech.glide.c_2.E(url, request, null);
    }

    /**
     * Subclasses supply the host suffix tested in shouldBlock.
     */
    public abstract String getHostSuffix();
}
