/*
 * Turns feed and player JSON into playlists and into pairs of item lists. parseItem calls
 * parseVideoVersions once per video, while parseMainSources and parseExtraSources fill the two
 * lists of a LocaleParts from player metadata. Media requests carry the headers that ResolverUtils
 * gives for the page URL, and a missing required key surfaces as JSONException.
 */
package feed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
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
import playlist.model.GenericPlayList;

/**
 * Parsers of feed items ("video_versions" with "image_versions2" posters, or a "carousel_media"
 * of such items) and of player metadata ("videos" named by quality, "hlsManifestUrl").
 */
public final class FeedParser {
    private FeedParser() {
    }

    /** One playlist per video of a carousel, or the item's own playlist; the item's "code" is the id. */
    public static GenericMultiPlayList parseItem(String url, JSONObject item) throws JSONException {
        // Without a "code", the playlist id is null.
        String code = item.has("code") ? item.getString("code") : null;
        List playlists;
        if (item.has("carousel_media")) {
            JSONArray media = item.getJSONArray("carousel_media");
            playlists = new ArrayList(media.length());
            for (int i = 0; i < media.length(); i++) {
                JSONObject video = media.getJSONObject(i);
                // Carousel entries without video_versions are skipped rather than failing the
                // parse.
                if (video.has("video_versions")) {
                    playlists.add(parseVideoVersions(url, video));
                }
            }
            // A carousel without videos has nothing to offer.
            if (playlists.isEmpty()) {
                // A single video anywhere in the carousel avoids this; the exception carries url.
                throw new EpornerException(url);
            }
        } else {
            // A single item must have video_versions itself, or parseVideoVersions throws
            // JSONException; this list is immutable.
            playlists = Collections.singletonList(parseVideoVersions(url, item));
        }
        GenericMultiPlayList result = new GenericMultiPlayList();
        // Built from url alone, without the page headers used for media items.
        result.configRequest = new RequestKey(url);
        result.playListId = code;
        result.playlists = playlists;
        return result;
    }

    /**
     * The poster is the tallest candidate between 320 and 480 high, else the smallest. Of the
     * video versions the first of each height is kept, later ones go to the ignored list.
     */
    public static GenericPlayList parseVideoVersions(String url, JSONObject item) throws JSONException {
        Map headers = ResolverUtils.headersFor(url);
        GenericMediaItem largest = null;
        GenericMediaItem smallest = null;
        try {
            // A missing image_versions2 or a broken candidate ends the poster search, but
            // candidates read before the error still count.
            JSONArray candidates = item.getJSONObject("image_versions2").getJSONArray("candidates");
            for (int i = 0; i < candidates.length(); i++) {
                JSONObject image = candidates.getJSONObject(i);
                GenericMediaItem poster = GenericMediaItem.createSized(
                        new RequestKey(BrowserUtils.resolveUrl(url, image.getString("url")), headers), image.getInt("height"));
                int height = poster.height;
                // Example: heights 1080, 480, 320 and 150 pick 480 as largest; heights 1080 and
                // 640 leave largest null, so 640, the smallest, becomes the poster.
                if (height >= 320 && height <= 480 && (largest == null || height > largest.height)) {
                    largest = poster;
                }
                if (smallest == null || height < smallest.height) {
                    smallest = poster;
                }
            }
        } catch (JSONException ignored) {
            // No posters.
        }
        GenericMediaItem poster = largest != null ? largest : smallest;
        JSONArray versions = item.getJSONArray("video_versions");
        ArrayList kept = new ArrayList(versions.length());
        ArrayList duplicates = new ArrayList(versions.length());
        HashSet heights = new HashSet();
        for (int i = 0; i < versions.length(); i++) {
            JSONObject version = versions.getJSONObject(i);
            GenericMediaItem stream = GenericMediaItem.createSized(
                    new RequestKey(BrowserUtils.resolveUrl(url, version.getString("url")), headers), version.getInt("height"));
            // Example: versions of height 720, 720 and 480 keep the first 720 and the 480, and the
            // second 720 goes to duplicates; kept follows the JSON order.
            if (heights.add(stream.height)) {
                kept.add(stream);
            } else {
                duplicates.add(stream);
            }
        }
        android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(new RequestKey(url));
        // Null when no candidate was read.
        builder.B = poster != null ? poster.request : null;
        builder.C = kept;
        builder.D = duplicates;
        return builder.b();
    }

    /** The "videos" named lowest/mobile/low/sd/hd get their height; other names go to the extras. */
    public static LocaleParts parseMainSources(String url, JSONObject item) throws JSONException {
        JSONArray videos = item.getJSONArray("videos");
        ArrayList sized = new ArrayList(videos.length());
        ArrayList other = new ArrayList(videos.length());
        Map headers = ResolverUtils.headersFor(url);
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            // URLs are used as given, not resolved against url as in parseVideoVersions.
            RequestKey request = new RequestKey(video.getString("url"), headers);
            int height;
            // Names are matched case-insensitively under Locale.ROOT, so "HD" maps to 720 whatever
            // the device locale.
            switch (video.getString("name").toLowerCase(Locale.ROOT)) {
                case "mobile":
                    height = 144;
                    break;
                case "lowest":
                    height = 240;
                    break;
                case "low":
                    height = 360;
                    break;
                case "sd":
                    height = 480;
                    break;
                case "hd":
                    height = 720;
                    break;
                default:
                    // -1 marks an unknown name and sends the video to the other list as a primary
                    // item.
                    height = -1;
                    break;
            }
            if (height > 0) {
                sized.add(GenericMediaItem.createSized(request, height));
            } else {
                other.add(GenericMediaItem.createPrimary(request));
            }
        }
        return new LocaleParts(sized, other);
    }

    /** The "hlsManifestUrl" as one HLS item, or two empty lists without one. */
    public static LocaleParts parseExtraSources(String url, JSONObject item) throws JSONException {
        // A missing key and an empty string both count as no manifest, giving two immutable empty
        // lists.
        String manifest = item.optString("hlsManifestUrl", "");
        if (manifest.isEmpty()) {
            return new LocaleParts(Collections.emptyList(), Collections.emptyList());
        }
        // The manifest goes in the first list, with an immutable empty second list.
        return new LocaleParts(Collections.singletonList(GenericMediaItem.createSecondary(
                new RequestKey(manifest, ResolverUtils.headersFor(url)))), Collections.emptyList());
    }
}
