/*
 * Turns one JSON source entry into a media item. The entry's url is resolved against the page URL
 * and paired with the request headers, and the kind then picks which form of item is built.
 */
package sourcefactory;

import java.util.Map;

import app.logging.BrowserUtils;
import app.stream.StreamResolver;

import net.jalvovia.RequestKey;

import org.json.JSONException;
import org.json.JSONObject;

import playlist.model.GenericMediaItem;

/**
 * Builds one media item from a source object {"url": ..., "meta": {"h": height}}: kind 0 an HLS
 * item, kind 1 a file with its height when the meta gives one, kind 2 a file without height.
 */
public final class SourceItemFactory {
    public final StreamResolver owner;
    public final int kind;

    public SourceItemFactory(StreamResolver owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final GenericMediaItem create(String pageUrl, JSONObject source, Map headers) throws JSONException {
        // getString throws JSONException when the entry has no "url", and create() passes that
        // exception on to its caller.
        RequestKey request = new RequestKey(BrowserUtils.resolveUrl(pageUrl, source.getString("url")), headers);
        switch (kind) {
            case 0:
                return GenericMediaItem.createSecondary(request);
            case 1: {
                JSONObject meta = source.optJSONObject("meta");
                // A missing meta or h gives -1, and only a positive height is used: {"h":720}
                // builds a sized item of 720, while {"h":0} falls back to a plain item.
                int height = meta != null ? meta.optInt("h", -1) : -1;
                return height > 0 ? GenericMediaItem.createSized(request, height) : GenericMediaItem.createPrimary(request);
            }
            default:
                return GenericMediaItem.createPrimary(request);
        }
    }
}
