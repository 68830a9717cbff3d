/*
 * Checks the URL helpers with fixed strings, each assertion tracing one rule.
 */
package app.logging;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.query.QueryParamFilter;
import net.jalvovia.RequestKey;

/**
 * The URL rules the detection and search parts rest on: dropping query parameters by name prefix
 * and putting the URL back together (a site rule's rewrite), reading a query parameter, and
 * resolving a link against its page.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlRulesTest {

    @Test
    public void rewriteDropsBlacklistedParametersAndKeepsTheRest() throws Exception {
        URL url = new URL("https://cdn.test:8443/live/seg.m4s?_hls_msn=4&Token=abc&e=&_HLS_part=1");
        // Prefix matching ignores case. From _hls_msn=4&Token=abc&e=&_HLS_part=1 both _hls_msn and
        // _HLS_part are dropped, and the empty e= keeps only its name, giving Token=abc&e.
        String query = BrowserUtils.removeQueryParams(url.getQuery(), List.of("_HLS_"), new QueryParamFilter(null));
        assertEquals("Token=abc&e", query);
        assertEquals("", BrowserUtils.removeQueryParams(null, List.of("_hls_"), new QueryParamFilter(null)));

        RequestKey key = com.bumptech.glide.c_2.E(url, new RequestKey(url.toString(), Map.of("Referer", "https://page.test/")), query);
        assertEquals("https://cdn.test:8443/live/seg.m4s?Token=abc&e", key.url);
        assertEquals("https://page.test/", key.headers.get("Referer"));
        // Port -1 leaves the port out, the path gets a leading slash, and an empty query adds no
        // question mark.
        assertEquals("http://host.test/a", BrowserUtils.buildUrl(-1, "http", "host.test", "a", ""));
    }

    @Test
    public void rewriteKeepsTheEqualsSignsOfAKeptValue() throws Exception {
        URL url = new URL("https://cdn.test/live/seg.m4s?_HLS_msn=4&sig=YWJj==&q=a=b");
        // Only the first equals sign splits name from value, so trailing and inner equals signs in
        // kept values stay.
        assertEquals("sig=YWJj==&q=a=b", BrowserUtils.removeQueryParams(url.getQuery(), List.of("_HLS_"), new QueryParamFilter(null)));
    }

    @Test
    public void queryParametersAndRelativeLinks() {
        // Name lookup ignores case and takes the first match, so Q=cats wins over q=dogs; a
        // missing name or an unparsable string gives an empty string.
        assertEquals("cats", BrowserUtils.getQueryParameter("https://s.test/search?Q=cats&q=dogs", "q"));
        assertEquals("", BrowserUtils.getQueryParameter("https://s.test/search?x=1", "q"));
        assertEquals("", BrowserUtils.getQueryParameter("not a url", "q"));

        // The ../ climbs from folder a back to media, so b/c.m3u8 lands under media.
        assertEquals("https://v.test/media/b/c.m3u8", BrowserUtils.resolveUrl("https://v.test/media/a/index.html", "../b/c.m3u8"));
        assertEquals("https://other.test/x.mp4", BrowserUtils.resolveUrl("https://v.test/", "https://other.test/x.mp4"));
        assertEquals("", BrowserUtils.resolveUrl("https://v.test/", ""));
    }
}
