/*
 * Turns a JSON media description into LocaleParts for the page at source. parseSource checks three
 * shapes in order. A "files" object or a "source" object goes to parseSources. A "source" string
 * is resolved against the page URL into a single item. Anything else throws the parser's exception
 * carrying the page URL.
 */
package app.parse;

import app.logging.BrowserUtils;

import app.presets.ResolverUtils;

import app.sites.eporner.EpornerException;

import extract.MediaExtractor;

import pair.LocaleParts;

import net.jalvovia.RequestKey;

import org.json.JSONException;
import org.json.JSONObject;

import playlist.model.GenericMediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lists.ListUtils;

public final class SourceParser extends MediaExtractor {
    public SourceParser(int type) {
        super(type);
    }

    @Override
    public final String getKey() {
        return "a";
    }

    public final LocaleParts parseSource(String source, JSONObject jsonObj) throws EpornerException, JSONException {
        Object js = jsonObj.opt("source");
        // "files" wins even when "source" is also present; getJSONObject throws JSONException if
        // the value is not an object.
        if (jsonObj.has("files")) {
            return parseSources(source, jsonObj.getJSONObject("files"));
        }
        if (js instanceof JSONObject) {
            return parseSources(source, jsonObj.getJSONObject("source"));
        }
        if (js instanceof String) {
            String url = jsonObj.getString("source");
            String url2 = BrowserUtils.resolveUrl(source, url);
            Map headers = ResolverUtils.headersFor(source);
            // The single item carries the resolved URL with headers chosen for the page, and the
            // second list of the result is empty.
            GenericMediaItem genericMediaItem = GenericMediaItem.createSized(new RequestKey(url2, headers), -2);
            ArrayList items = new ArrayList<>(1);
            return new LocaleParts(ListUtils.listOf(genericMediaItem, items, genericMediaItem, items), Collections.emptyList());
        }
        throw new EpornerException(source);
    }
}
