/*
 * Turns master.json requests on a subclass-chosen host into master.mpd URLs. The rewrite strips
 * the base64_init query parameter, renames the last master.json in the path, and rebuilds the URL
 * from the original port, protocol and host. The result keeps the original request attached.
 */
package app.loader;

import app.intercept.UrlInterceptor;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;
import net.jalvovia.RequestKey;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MasterJsonHandler implements UrlInterceptor {
    public static final List<String> initQueryKeys = Collections.unmodifiableList(
        new ArrayList<String>(1) {{
            add("base64_init");
        }}
    );

    @Override
    public final boolean shouldBlock(URL url, RequestKey request) {
        // Matches master.json anywhere in the path, not only as the last segment; the query is not
        // examined.
        return url.getHost().endsWith(getHostSuffix())
               && url.getPath().contains("master.json");
    }

    @Override
    public final RequestKey rewrite(URL url, RequestKey request) {
        String strippedQuery = BrowserUtils.removeQueryParams(url.getQuery(), initQueryKeys, new StreamResolver((Object) null));

        // point the last "master.json" of the path at "master.mpd"
        String path = url.getPath();
        int idx = path.lastIndexOf("master.json");
        // If master.json is absent, the path is kept unchanged, so rewrite tolerates being called
        // without shouldBlock.
        if (idx != -1) {
            // 11 is the length of master.json, and master.mpd is one character shorter, so the
            // capacity is exact. For example, /v/abc/master.json becomes /v/abc/master.mpd, and
            // when two occurrences exist only the later one changes.
            path = new StringBuilder(path.length() - 1)
                    .append(path, 0, idx)
                    .append("master.mpd")
                    .append(path, idx + 11, path.length())
                    .toString();
        }

        String rebuilt = BrowserUtils.buildUrl(
            url.getPort(),
            url.getProtocol(),
            url.getHost(),
            path,
            strippedQuery
        );
        // The new key carries the rebuilt URL together with the original request.
        return new RequestKey(rebuilt, request);
    }

    public abstract String getHostSuffix();
}
