/*
 * Turns the player source API's JSON into two lists of media items wrapped in a LocaleParts,
 * keeping source order within each list.
 */
package requests;

import java.util.ArrayList;
import java.util.Map;

import app.presets.ResolverUtils;

import net.jalvovia.RequestKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pair.LocaleParts;

import playlist.model.GenericMediaItem;

/**
 * The player source API answer {"data": [{"file": ..., "label": "720p", "type": "mp4"}, ...]} and
 * the base URL that relative poster files are joined to.
 */
public final class ConfigUrls {
    /**
     * Not final, so it can be reassigned at run time, and readers see whatever value was set last.
     */
    public static String baseUrl = "https://www.fembed.com";

    private ConfigUrls() {
    }

    /** Files with a quality label go first with their height; the others follow without one. */
    public static LocaleParts parseSources(String pageUrl, JSONObject object) throws JSONException {
        // A missing data array or a non-object entry throws JSONException out of the method.
        JSONArray data = object.getJSONArray("data");
        ArrayList sized = new ArrayList(data.length());
        ArrayList other = new ArrayList(data.length());
        // Headers are worked out once from the page URL and shared by every source request.
        Map headers = ResolverUtils.headersFor(pageUrl);
        for (int i = 0; i < data.length(); i++) {
            JSONObject source = data.getJSONObject(i);
            RequestKey request = new RequestKey(ResolverUtils.urlFromJson(pageUrl, "file", source), headers);
            String label = source.optString("label");
            // A label such as 720p that isQualityLabel accepts is turned into a size by
            // parseQuality; anything else becomes a primary item.
            if (ResolverUtils.isQualityLabel(label)) {
                sized.add(GenericMediaItem.createSized(request, ResolverUtils.parseQuality(label)));
            } else {
                other.add(GenericMediaItem.createPrimary(request));
            }
        }
        return new LocaleParts(sized, other);
    }
}
