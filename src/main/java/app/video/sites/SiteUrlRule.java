/*
 * Intercepts web requests with ten numbered rules. shouldBlock tests a request's URL, its
 * RequestKey or both, and rewrite builds the replacement request. Both switches read the same
 * ruleIndex, so a rewrite matches the requests that shouldBlock accepted for that index. The
 * two-argument constructors clamp the index into a group, 6 to 9 or 1 to 5, and the no-argument
 * constructor gives rule 0.
 */
package app.video.sites;

import app.api.ApiPagePatterns;

import lists.ListUtils;

import app.intercept.UrlInterceptor;

import app.logging.BrowserUtils;

import pair.LocaleParts;

import app.player.PlayerConfigUrls;

import app.query.QueryParamFilter;

import app.stream.StreamResolver;

import app.text.StringUtils;

import app.url.UrlDecoder;

import net.jalvovia.RequestKey;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Per-site request rules: the rule index selects which requests match and how they are rewritten.
 */
public final class SiteUrlRule implements UrlInterceptor
{
    /**
     * Public and mutable; any value outside 0 to 8 makes shouldBlock take its final case.
     */
    public int ruleIndex;

    public SiteUrlRule() {
        this(0);
    }

    public SiteUrlRule(
            int ruleIndex
    ) {
        this.ruleIndex = ruleIndex;
    }

    // indices other than 7, 8 and 9 fall back to 6
    public SiteUrlRule(int ruleIndex, Object ignored) {
        this(ruleIndex == 7 || ruleIndex == 8 || ruleIndex == 9 ? ruleIndex : 6);
    }

    // indices other than 2 to 5 fall back to 1
    public SiteUrlRule(int ruleIndex, int ignored) {
        this(ruleIndex == 2 || ruleIndex == 3 || ruleIndex == 4 || ruleIndex == 5 ? ruleIndex : 1);
    }

    @Override
    public final boolean shouldBlock(URL url, RequestKey requestKey)
    {
        switch (ruleIndex) {
            case 0:
                // Both substrings may appear anywhere in the URL, so .../videoembed/123?autoplay=1
                // matches.
                return requestKey.url.contains("ok.ru/videoembed/") && requestKey.url.contains("autoplay=1");
            case 1:
                return requestKey.url.contains("bfzycdn.com/video/");
            case 2:
                // Requests that already carry __a=1&__d=dis are excluded, so a URL rewritten by
                // rule 2 does not match a second time.
                return !requestKey.url.contains("__a=1&__d=dis")
                        && StringUtils.containsAny(requestKey.url, ApiPagePatterns.PATTERNS);
            case 3:
                // matches when any query parameter name starts with "_HLS_"
                for (Object item : StringUtils.isEmpty(url.getQuery()) ? Collections.emptyList() : BrowserUtils.parseQuery(url.getQuery())) {
                    LocaleParts p = (LocaleParts) item;
                    if (((String) p.first).toUpperCase().startsWith("_HLS_")) {
                        return true;
                    }
                }
                return false;
            case 4:
                return PlayerConfigUrls.isPlayerConfigRequest(url);
            case 5:
                // endsWith accepts the bare host and any subdomain, for example
                // a.akamai-video-content.com.
                return url.getHost().endsWith("akamai-video-content.com");
            case 6:
                return url.getHost().contains("rdtcdn.com") && url.getPath().contains("/hls/videos/");
            case 7:
                return url.getHost().contains("rumble.") && url.getPath().contains("/live-hls") && url.getPath().contains("/playlist.m3u8");
            case 8:
                return url.getHost().contains("cdn.rumble.") && url.getPath().contains("/video/") && url.getPath().contains(".mp4");
            default:
                return url.getHost().contains("ypncdn.com") && url.getPath().contains("/hls/videos/");
        }
    }

    @Override
    public final RequestKey rewrite(URL url, RequestKey requestKey)
    {
        // Indices 6 to 9, and any other index without a case, reach the final return, which passes
        // null where the filtered query would go.
        switch (ruleIndex) {
            case 0:
            {
                // Drops the autoplay parameter, then rebuilds the URL from port, protocol, host,
                // path and the remaining query, passing requestKey along with the new URL.
                Object paramName = "autoplay";
                ArrayList<Object> paramNames = new ArrayList<>(1);
                List removedParams = ListUtils.addAndWrap(paramName, paramNames, paramName, paramNames);
                StreamResolver streamResolver = new StreamResolver((Object) null);
                String updatedQuery = BrowserUtils.removeQueryParams(url.getQuery(),
                        removedParams, streamResolver);
                return new RequestKey(BrowserUtils.buildUrl(url.getPort(), url.getProtocol(),
                        url.getHost(), url.getPath(), updatedQuery), requestKey);
            }
            case 1:
                return new RequestKey(UrlDecoder.decode(requestKey.url), requestKey);
            case 2:
            {
                String s = requestKey.url;
                try {
                    URL url2 = new URL(s);
                    // The whole query is replaced, so every other parameter is dropped; a
                    // malformed URL is logged and passed on unchanged.
                    s = BrowserUtils.buildUrl(url2.getPort(), url2.getProtocol(), url2.getHost(), url2.getPath(), "__a=1&__d=dis");
                }
                catch (MalformedURLException e) {
                    BrowserUtils.logThrowable(e);
                }
                return new RequestKey(s, requestKey);
            }
            case 4:
            {
                // The path becomes /player_config_json, and the query is replaced by vid= followed
                // by findQueryParam's result for video_id.
                String s = "vid=" + BrowserUtils.findQueryParam("video_id", url);
                return new RequestKey(BrowserUtils.buildUrl(url.getPort(), url.getProtocol(), url.getHost(), "/player_config_json", s), requestKey);
            }
            case 5:
            {
                // Copies the headers so the original request's map stays unchanged, then sets
                // Accept-Language, overwriting any earlier value; the URL is kept as is.
                HashMap<String, String> headers = new HashMap<>(requestKey.headers);
                headers.put("Accept-Language", "en-US,en;q=0.9");
                return new RequestKey(requestKey.url, headers);
            }
            case 3:
            {
                // Builds the filtered query from a one-entry list holding _HLS_ and a
                // QueryParamFilter, then passes it to the final builder with the original URL and
                // request.
                Object filterKey = "_HLS_";
                ArrayList<Object> filterKeys = new ArrayList<>(1);
                List songFilters = ListUtils.addAndWrap(filterKey, filterKeys, filterKey, filterKeys);
                QueryParamFilter paramFilter = new QueryParamFilter((Object) null);
                String updatedQuery = BrowserUtils.removeQueryParams(url.getQuery(), songFilters, paramFilter);
                return com.bumptech.glide.c_2.E(url, requestKey, updatedQuery);
            }
        }
        return com.bumptech.glide.c_2.E(url, requestKey, null);
    }
}
