/*
 * Suggestion task for an endpoint that replies with a JSON array: the first entry echoes the query
 * and the second lists suggestions, which are returned only when the echo matches.
 */
package suggest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.browser2.UrlTextWatcher;
import app.logging.BrowserUtils;
import app.player4.ColorAttributes;
import app.stream.StreamResolver;

import net.jalvovia.RequestProvider;

public class GoogleSuggestProvider extends SuggestTask {
    public GoogleSuggestProvider(String str, UrlTextWatcher urlTextWatcher, RequestProvider requestProvider) {
        super(str, urlTextWatcher, requestProvider);
    }

    public final String buildUrl(String query) throws UnsupportedEncodingException {
        // The encoded query is the only variable part of the request URL.
        return String.format("https://suggestqueries.google.com/complete/search?q=%s&output=firefox", new Object[]{URLEncoder.encode(query, "UTF-8")});
    }

    public final String getName() {
        return "e";
    }

    public final ArrayList parseResults(String responseBody) {
        String str = this.query;
        try {
            JSONArray jSONArray = new JSONArray(responseBody);
            // Example: for the query "cat", the reply ["cat",["cat food","cats"]] passes and
            // yields both strings, while ["ca",[...]] or a one-entry array yields null.
            if (jSONArray.length() < 2 || !str.equals(jSONArray.getString(0))) {
                return null;
            }
            // If the second entry is not an array, getJSONArray throws JSONException, which is
            // handled below.
            JSONArray jSONArray2 = jSONArray.getJSONArray(1);
            return ColorAttributes.jsonArrayToStrings(jSONArray2);
        } catch (JSONException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.logFailure("e");
            return null;
        }
    }
}
