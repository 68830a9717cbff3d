/*
 * parseSources walks every key of a source map and builds one request per entry. Each URL is
 * resolved against the page URL and carries that page's headers, and the items are sorted into a
 * sized list and an other list, returned as a LocaleParts pair. Subclasses supply only getKey.
 */
package extract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.presets.ResolverUtils;

import net.jalvovia.RequestKey;

import org.json.JSONException;
import org.json.JSONObject;

import pair.LocaleParts;

import playlist.model.GenericMediaItem;

/**
 * Base of the parsers of a player's source map, such as {"720p": url, "480p": {"file": url},
 * "hls": url}.
 */
public abstract class MediaExtractor {
    public final int type;

    public MediaExtractor(int type) {
        this.type = type;
    }

    public abstract String getKey();

    /**
     * Entries keyed by a quality label go first with their height; HLS entries and entries with
     * other keys follow.
     */
    public final LocaleParts parseSources(String pageUrl, JSONObject sources) throws JSONException {
        ArrayList sized = new ArrayList(8);
        ArrayList other = new ArrayList(8);
        Map headers = ResolverUtils.headersFor(pageUrl);
        Iterator<String> keys = sources.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = sources.get(key);
            String url;
            if (value instanceof JSONObject) {
                JSONObject source = (JSONObject) value;
                // An object entry takes its URL from file, else src, else url; with none of these,
                // getString throws JSONException and the whole parse fails.
                url = source.has("file") ? source.getString("file") : source.has("src") ? source.getString("src") : source.getString("url");
            } else {
                url = sources.getString(key);
            }
            RequestKey request = new RequestKey(app.logging.BrowserUtils.resolveUrl(pageUrl, url), headers);
            if (ResolverUtils.isQualityLabel(key)) {
                sized.add(GenericMediaItem.createSized(request, ResolverUtils.parseQuality(key)));
            } else if (key.toLowerCase().contains("hls") || request.url.contains(".m3u8")) {
                other.add(GenericMediaItem.createSecondary(request));
            } else {
                other.add(GenericMediaItem.createPrimary(request));
            }
        }
        return new LocaleParts(sized, other);
    }
}
