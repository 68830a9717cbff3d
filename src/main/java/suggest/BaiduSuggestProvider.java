/*
 * Suggestion task for an endpoint that replies with a JSON object. The echoed query is read from
 * key q; if it matches, suggestions are gathered from the q values of each object in the g array.
 * Any mismatch, missing array or malformed reply yields null.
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

public class BaiduSuggestProvider extends SuggestTask {
    public BaiduSuggestProvider(String str, UrlTextWatcher urlTextWatcher, RequestProvider requestProvider) {
        super(str, urlTextWatcher, requestProvider);
    }

    public final String buildUrl(String query) throws UnsupportedEncodingException {
        // Example: the query "new york" is sent as "new+york".
        return String.format("https://www.baidu.com/sugrec?wd=%s&json=1&prod=pc", new Object[]{URLEncoder.encode(query, "UTF-8")});
    }

    public final String getName() {
        return "b";
    }

    public final ArrayList parseResults(String responseBody) {
        String str = this.query;
        try {
            JSONObject jSONObject = new JSONObject(responseBody);
            // The echo is looked up by key anywhere ColorAttributes.findJsonValue searches within
            // the reply object.
            String findJsonValue = (String) ColorAttributes.findJsonValue("q", jSONObject);
            // A reply for a query other than the current one skips everything below and reaches
            // the final null return.
            if (str.equals(findJsonValue)) {
                JSONArray jSONArray = (JSONArray) ColorAttributes.findJsonValue("g", jSONObject);
                // A missing suggestion array yields null rather than an empty list.
                if (jSONArray == null) {
                    return null;
                }
                ArrayList arrayList = new ArrayList(16);
                // The list starts with room for 16 entries and grows as needed.
                for (int i = 0; i < jSONArray.length(); i++) {
                    Object obj = jSONArray.get(i);
                    // Entries that are not objects are skipped; each object adds its q values
                    // through collectJsonValues.
                    if (obj instanceof JSONObject) {
                        ColorAttributes.collectJsonValues((JSONObject) obj, "q", arrayList, false);
                    }
                }
                // The gathered values pass through StringUtils.nonNullStrings before being
                // returned.
                return StringUtils.nonNullStrings(arrayList);
            }
        } catch (JSONException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.logFailure("b");
        }
        return null;
    }
}
