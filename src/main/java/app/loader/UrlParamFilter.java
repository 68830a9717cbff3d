/*
 * Builds four SiteUrlRule filters once, in a fixed order, and applies them to requests through the
 * inherited F. A string variant is provided for bare URLs.
 */
package app.loader;

import app.video.sites.SiteUrlRule;
import net.jalvovia.RequestKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UrlParamFilter extends com.bumptech.glide.c_2 {
    public static final List filterParams = Collections.unmodifiableList(
            new ArrayList<Object>(4) {{
                add(new SiteUrlRule(8, null));
                add(new SiteUrlRule(7, null));
                add(new SiteUrlRule(6, null));
                add(new SiteUrlRule(9, null));
            }}
    );

    public static RequestKey applyFilter(RequestKey request) {
        return F(request, "i", filterParams);
    }

    /**
     * Wraps the string in a RequestKey, filters it, and returns only the resulting URL, so plain
     * strings go through the same filters as requests.
     */
    public static String applyFilterToString(String url) {
        RequestKey wrapper = new RequestKey(url);
        return applyFilter(wrapper).url;
    }
}
