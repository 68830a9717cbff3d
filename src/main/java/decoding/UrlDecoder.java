/*
 * extract parses the payload and has sources split its entries into quality-labelled and other
 * items. ResolverUtils.filterStreams checks them, and extract builds a one-playlist result with a
 * title and poster. sources reads a "sources" array or object and then the top-level single-URL
 * keys, and add sorts each link by type and URL. Subclasses supply only createError, so every
 * failure leaves extract as their own exception type.
 */
package decoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.logging.BrowserUtils;
import app.presets.ResolverUtils;
import app.sites.eporner.EpornerException;

import net.jalvovia.RequestKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pair.LocaleParts;

import playlist.model.GenericMediaItem;
import playlist.model.GenericMultiPlayList;

/**
 * Base of the extractors of the player settings a page script hands over: a JSON object with
 * "sources" (an array of {file|src|url, label|quality, type} or a map from quality to URL), or a
 * single "file"/"src"/"hls" URL, and an optional "title" and "poster"/"image".
 */
public abstract class UrlDecoder {
    /**
     * Called with a null cause for messages from stream filtering, and with the page URL and the
     * caught exception for parse and runtime errors.
     */
    public abstract EpornerException createError(String message, Exception cause);

    public final GenericMultiPlayList extract(String url, String payload) {
        try {
            JSONObject object = new JSONObject(payload);
            // The lambda turns each filter message into the subclass error. parts.first becomes
            // the main list and parts.second the other list below.
            LocaleParts parts = ResolverUtils.filterStreams(url, sources(url, object), message -> createError(message, null));
            List main = (List) parts.first;
            RequestKey poster = null;
            // The first non-empty key wins, so "poster" hides "image"; with none of them, poster
            // stays null.
            for (String key : new String[]{"poster", "image", "thumbnail"}) {
                if (object.optString(key, "").length() > 0) {
                    poster = new RequestKey(ResolverUtils.urlFromJson(url, key, object), ResolverUtils.headersFor(url));
                    break;
                }
            }
            // Used only when the payload has no title: the first main item's URL, or the page url
            // when the main list is empty.
            String fallback = main.isEmpty() ? url : ((GenericMediaItem) main.get(0)).request.url;
            android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(new RequestKey(url));
            builder.c = object.optString("title", "").isEmpty() ? ResolverUtils.titleFromUrl(fallback) : object.getString("title");
            builder.B = poster;
            builder.C = main;
            builder.D = (List) parts.second;
            GenericMultiPlayList result = new GenericMultiPlayList();
            result.configRequest = new RequestKey(url);
            // The result always holds exactly one playlist and no playlist id.
            result.playListId = null;
            result.playlists = Collections.singletonList(builder.b());
            return result;
        } catch (JSONException | RuntimeException e) {
            // A subclass error thrown inside, such as from the filter lambda, passes through
            // unchanged; any other JSON or runtime error is wrapped once by createError.
            if (e instanceof EpornerException) {
                throw (EpornerException) e;
            }
            throw createError(url, e);
        }
    }

    /** The sources as (items with a quality, other items). */
    public static LocaleParts sources(String url, JSONObject object) throws JSONException {
        // Both lists start empty, and the same page headers go on every request.
        ArrayList sized = new ArrayList(8);
        ArrayList other = new ArrayList(8);
        Map headers = ResolverUtils.headersFor(url);
        Object sources = object.opt("sources");
        // A "sources" value of any other type, or none at all, is skipped, and only the top-level
        // keys below count.
        if (sources instanceof JSONArray) {
            JSONArray array = (JSONArray) sources;
            for (int i = 0; i < array.length(); i++) {
                Object entry = array.get(i);
                if (entry instanceof JSONObject) {
                    JSONObject source = (JSONObject) entry;
                    // Label falls back from "label" to "quality" to "res", and is empty when none
                    // is set.
                    String label = source.optString("label", source.optString("quality", source.optString("res", "")));
                    add(url, firstOf(source, "file", "src", "url"), label, source.optString("type", ""), headers, sized, other);
                } else {
                    // A bare non-object entry is taken as a link with no label and no type.
                    add(url, String.valueOf(entry), "", "", headers, sized, other);
                }
            }
        } else if (sources instanceof JSONObject) {
            JSONObject map = (JSONObject) sources;
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = map.get(key);
                // In the object form the key is the label: {"720p": "a.mp4"} adds a.mp4 labelled
                // 720p. A nested object gives its file, src or url.
                String link = value instanceof JSONObject ? firstOf((JSONObject) value, "file", "src", "url") : String.valueOf(value);
                add(url, link, key, "", headers, sized, other);
            }
        }
        // Added after the sources even when some were found, so the same URL can appear twice.
        // "hls" and "dash" pass their key as the type so add matches them as manifests; "file" and
        // "src" pass none.
        for (String key : new String[]{"file", "src", "hls", "dash"}) {
            if (object.optString(key, "").length() > 0) {
                add(url, object.getString(key), "", key.equals("file") || key.equals("src") ? "" : key, headers, sized, other);
            }
        }
        return new LocaleParts(sized, other);
    }

    /**
     * Throws when no key holds a non-empty string; extract wraps that in the subclass error.
     */
    private static String firstOf(JSONObject source, String... keys) throws JSONException {
        for (String key : keys) {
            if (source.optString(key, "").length() > 0) {
                return source.getString(key);
            }
        }
        throw new JSONException("No source URL in " + source);
    }

    private static void add(String pageUrl, String link, String label, String type, Map headers, List sized, List other) {
        RequestKey request = new RequestKey(BrowserUtils.resolveUrl(pageUrl, link), headers);
        // Type and URL are matched together in lower case, so either can mark the format. Type
        // "application/x-mpegURL" or a URL containing ".m3u8" both take the first branch.
        String kind = (type + " " + request.url).toLowerCase();
        if (kind.contains("m3u8") || kind.contains("mpegurl") || kind.startsWith("hls")) {
            other.add(GenericMediaItem.createSecondary(request));
        } else if (kind.contains(".mpd") || kind.contains("dash")) {
            other.add(GenericMediaItem.createTertiary(request));
        } else if (ResolverUtils.isQualityLabel(label)) {
            sized.add(GenericMediaItem.createSized(request, ResolverUtils.parseQuality(label)));
        } else {
            other.add(GenericMediaItem.createPrimary(request));
        }
    }
}
