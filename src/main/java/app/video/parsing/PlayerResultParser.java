/*
 * Turns one provider JSON entry into a media item. The item's request uses the entry's url
 * resolved against requestUrl and carries the given headers. kind picks the factory: 0 gives a
 * primary item, 1 a sized item, and any other value a secondary one.
 */
package app.video.parsing;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import net.jalvovia.RequestKey;

import playlist.model.GenericMediaItem;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a {@link GenericMediaItem} from a JSON entry's {@code "url"}, resolved against the
 * request URL; kind 1 also reads the height from {@code meta.h}.
 */
public final class PlayerResultParser
{
    public final int kind;
    public final StreamResolver client;

    public PlayerResultParser(
            StreamResolver client,
            int kind
    ) {
        this.kind = kind;
        this.client = client;
    }

    public final GenericMediaItem parse(String requestUrl, JSONObject provider, Map<String, String> headers) throws JSONException
    {
        switch (kind) {
            case 0:
            {
                return GenericMediaItem.createPrimary(new RequestKey(
                        BrowserUtils.resolveUrl(requestUrl, provider.getString("url")),
                        headers));
            }
            case 1:
            {
                final String str = BrowserUtils.resolveUrl(requestUrl, provider.getString("url"));
                final RequestKey request = new RequestKey(str, headers);
                // Throws JSONException if meta or its integer h is missing, and the exception
                // reaches the caller with no fallback to an unsized item.
                final int height = provider
                        .getJSONObject("meta")
                        .getInt("h");
                return GenericMediaItem.createSized(request, height);
            }
        }
        // Reached for every kind other than 0 and 1, for example 2 or -1.
        return GenericMediaItem.createSecondary(new RequestKey(
                BrowserUtils.resolveUrl(requestUrl, provider.getString("url")),
                headers));
    }
}
