/*
 * Suggestion task for an endpoint that replies with a JSON object. The reply is accepted only when
 * the value found under qry equals the query; then every value under key found in the object is
 * gathered, and null is returned otherwise.
 */
package suggest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser2.UrlTextWatcher;
import app.logging.BrowserUtils;
import app.player4.ColorAttributes;
import app.stream.StreamResolver;
import text.StringUtils;

import net.jalvovia.RequestProvider;

public class YahooSuggestProvider extends SuggestTask {
    public YahooSuggestProvider(String str, UrlTextWatcher urlTextWatcher, RequestProvider requestProvider) {
        super(str, urlTextWatcher, requestProvider);
    }

    public final String buildUrl(String query) throws UnsupportedEncodingException {
        // The query is UTF-8 encoded into the command parameter, so "a b" becomes "a+b".
        return String.format("https://search.yahoo.com/sugg/gossip/gossip-us-ura/?command=%s&output=json", new Object[]{URLEncoder.encode(query, "UTF-8")});
    }

    public final String getName() {
        return "f";
    }

    public final ArrayList parseResults(String responseBody) {
        String str = this.query;
        try {
            JSONObject jSONObject = new JSONObject(responseBody);
            // A mismatched echo skips the collection and reaches the final null return.
            if (str.equals((String) ColorAttributes.findJsonValue("qry", jSONObject))) {
                ArrayList arrayList = new ArrayList(16);
                // Collection runs over the whole reply object rather than a nested array, so key
                // values anywhere that collectJsonValues searches are gathered.
                ColorAttributes.collectJsonValues(jSONObject, "key", arrayList, false);
                // The gathered values pass through StringUtils.nonNullStrings before being
                // returned.
                return StringUtils.nonNullStrings(arrayList);
            }
        } catch (JSONException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.logFailure("f");
        }
        return null;
    }
}
