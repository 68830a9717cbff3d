/*
 * Suggestion task for an endpoint that replies with a JSON array of objects, gathering each
 * object's phrase values. Unlike the other providers in this package, it does not check the reply
 * against the query, so any well-formed array is accepted.
 */
package suggest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.browser2.UrlTextWatcher;
import app.logging.BrowserUtils;
import app.player4.ColorAttributes;
import app.stream.StreamResolver;
import text.StringUtils;

import net.jalvovia.RequestProvider;

public class DuckDuckGoSuggestProvider extends SuggestTask {
    public DuckDuckGoSuggestProvider(String str, UrlTextWatcher urlTextWatcher, RequestProvider requestProvider) {
        super(str, urlTextWatcher, requestProvider);
    }

    public final String buildUrl(String query) throws UnsupportedEncodingException {
        // The query is UTF-8 encoded, so spaces become plus signs.
        return String.format("https://duckduckgo.com/ac/?q=%s", new Object[]{URLEncoder.encode(query, "UTF-8")});
    }

    public final String getName() {
        return "d";
    }

    public final ArrayList parseResults(String responseBody) {
        try {
            JSONArray jSONArray = new JSONArray(responseBody);
            ArrayList arrayList = new ArrayList(16);
            // Example: a reply holding [{phrase: "cat"}, 5, {phrase: "car"}] contributes "cat" and
            // "car"; the number is skipped because only objects are read.
            for (int i = 0; i < jSONArray.length(); i++) {
                Object obj = jSONArray.get(i);
                if (obj instanceof JSONObject) {
                    ColorAttributes.collectJsonValues((JSONObject) obj, "phrase", arrayList, false);
                }
            }
            // The gathered values pass through StringUtils.nonNullStrings before being returned.
            return StringUtils.nonNullStrings(arrayList);
        } catch (JSONException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.logFailure("d");
            return null;
        }
    }
}
