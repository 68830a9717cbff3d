/*
 * Stateless static helpers. The stream methods take lists of GenericMediaItem and compare items by
 * request.url. mergeAllStreams and mergeStreams join the pairs in order and then pass through
 * filterStreams, so an earlier list wins any repeated URL.
 */
package app.presets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.util.Pair;

import net.jalvovia.RequestKey;

import org.json.JSONException;
import org.json.JSONObject;

import pair.LocaleParts;

import playlist.model.GenericMediaItem;

/**
 * Helpers of the site parsers: request headers and URLs from a page's JSON, quality labels, and the
 * merging of (main, extra) source lists.
 */
public final class ResolverUtils {
    /**
     * One or more digits with an optional p or P; matches() requires the whole label to fit, so
     * "720px" is rejected.
     */
    private static final Pattern QUALITY = Pattern.compile("\\d+[pP]?");

    private ResolverUtils() {
    }

    /** The headers of a request made for the page: its URL as the referer. */
    public static Map headersFor(String pageUrl) {
        // A new insertion-ordered map is made on each call, so callers may add headers without
        // affecting other requests.
        Map headers = new LinkedHashMap(2);
        headers.put("Referer", pageUrl);
        return headers;
    }

    /** The key's value resolved against the page URL; JSONException when the key is missing. */
    public static String urlFromJson(String pageUrl, String key, JSONObject json) throws JSONException {
        return BrowserUtils.resolveUrl(pageUrl, json.getString(key));
    }

    public static RequestKey requestFromJson(String pageUrl, String key, JSONObject json) throws JSONException {
        return new RequestKey(urlFromJson(pageUrl, key, json), headersFor(pageUrl));
    }

    /** The key's text, or the fallback when the key is missing or empty. */
    public static String stringOrDefault(String key, String fallback, JSONObject json) {
        String value = json.optString(key, "");
        return value.isEmpty() ? fallback : value;
    }

    /** A title from a media URL: its file name without the extension, e.g. ".../my_clip.mp4" gives "my_clip". */
    public static String titleFromUrl(String url) {
        String path = BrowserUtils.getUrlPath(url);
        // Uses the whole URL when the parsed path is empty, so a name can still be taken from it.
        String name = FilePaths.getFileName(path.isEmpty() ? url : path);
        String extension = FilePaths.getExtension(name);
        // Cuts the extension's length off the end, so a name with no extension is kept whole.
        return name.substring(0, name.length() - extension.length());
    }

    /** "720", "720p" and "720P" are quality labels. */
    public static boolean isQualityLabel(String label) {
        return label != null && QUALITY.matcher(label).matches();
    }

    public static int parseQuality(String label) {
        // Call only for labels isQualityLabel accepts; others throw NumberFormatException. "1080P"
        // loses its last letter and gives 1080.
        return Integer.parseInt(label.endsWith("p") || label.endsWith("P") ? label.substring(0, label.length() - 1) : label);
    }

    /**
     * The main sources without repeated URLs, and the extra sources less those the main list holds.
     * When neither list has a source the resolver's exception is thrown.
     */
    public static LocaleParts filterStreams(String pageUrl, Pair streams, Resolver resolver) {
        // Removes repeats within the main list; the first item with a URL is kept and later ones
        // dropped.
        List main = distinct((List) streams.first, Collections.emptySet());
        HashSet mainUrls = new HashSet();
        for (Object item : main) {
            mainUrls.add(((GenericMediaItem) item).request.url);
        }
        // Extra items are dropped when their URL is in the main list or earlier in the extra list.
        // For example, main [a, a, b] and extra [b, c, c] give main [a, b] and extra [c].
        List extra = distinct((List) streams.second, mainUrls);
        // The check runs after removing repeats, so lists that contained only repeats still count
        // as empty.
        if (main.isEmpty() && extra.isEmpty()) {
            throw resolver.create(pageUrl);
        }
        return new LocaleParts(main, extra);
    }

    public static LocaleParts mergeStreams(String pageUrl, Pair first, Pair second, Resolver resolver) {
        // The first pair's items come before the second's, so on a repeated URL the first pair's
        // item is kept.
        return filterStreams(pageUrl, new LocaleParts(concat((List) first.first, (List) second.first),
                concat((List) first.second, (List) second.second)), resolver);
    }

    public static LocaleParts mergeAllStreams(String pageUrl, Pair first, Pair second, Pair third, Resolver resolver) {
        // Joins the first two pairs and then merges the result with the third, giving order first,
        // second, third.
        return mergeStreams(pageUrl, new LocaleParts(concat((List) first.first, (List) second.first),
                concat((List) first.second, (List) second.second)), third, resolver);
    }

    /**
     * Always returns a new list, so the input lists are never changed.
     */
    private static List concat(List first, List second) {
        ArrayList list = new ArrayList(first.size() + second.size());
        list.addAll(first);
        list.addAll(second);
        return list;
    }

    private static List distinct(List items, java.util.Set excluded) {
        ArrayList list = new ArrayList(items.size());
        // The seen set starts as a copy of excluded, so the caller's set is not changed.
        HashSet seen = new HashSet(excluded);
        for (Object item : items) {
            if (seen.add(((GenericMediaItem) item).request.url)) {
                list.add(item);
            }
        }
        return list;
    }
}
