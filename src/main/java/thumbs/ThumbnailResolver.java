/*
 * Hands the page URL, JSON key and object straight to ResolverUtils.requestFromJson. The private
 * constructor prevents instances, and a JSONException from that call reaches the caller.
 */
package thumbs;

import org.json.JSONException;
import org.json.JSONObject;

import app.presets.ResolverUtils;
import net.jalvovia.RequestKey;

/** The thumbnail request named by a JSON answer's key, resolved against the page URL. */
public final class ThumbnailResolver {
    private ThumbnailResolver() {
    }

    public static RequestKey fromJson(String pageUrl, String key, JSONObject json) throws JSONException {
        return ResolverUtils.requestFromJson(pageUrl, key, json);
    }
}
