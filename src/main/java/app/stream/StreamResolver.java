/*
 * Converts downloaded video-page JSON or HTML into single-playlist GenericMultiPlayList results,
 * decides whether WebView requests are blocked, stores adblock subscription rows and opens HTTP
 * streams for extraction. Parsing runs from parse, which reads the whole body into a string and
 * dispatches on the site type to a static parser, a SiteExtractor, a ColorAttributesImpl or
 * parseByType on a new instance with kind 21, 22 or 23. Each parser splits or merges stream items
 * into a pair of lists, hands both lists to the builder and wraps its one playlist with a
 * RequestKey for the page URL. Instance methods pick their branch from kind, so one class serves
 * as host matcher, record copier for TaskKey, MpegDashManifestInfo or DownloadPart, HLS segment
 * handler and bitmap reader. The subscription writers all hold LockRegistry.lock, so the in-memory
 * entry and its database row change in one critical section.
 */
package app.stream;

import app.analytics.Analytics;
import app.analytics.ErrorLogger;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ConsoleMessage;

import binary.BinaryReader;
import binary.BinaryWritable;

import app.bookmarks2.Bookmark;

import app.browser5.AdblockSubscriptionDao;
import app.browser5.RequestDispatcher;
import app.browser5.ServiceLocator;

import clipsuffix.ClipSuffixHosts;

import lists.ListUtils;

import com.google.android.gms.internal.ads.kd1;

import completion.CompletionListener;

import convert.ConvertUtils;

import app.database.ops.InsertOperation;
import app.database.ops.UpdateOperation;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import download.SizeListener;

import extract.MediaExtractor;

import app.model2.DefaultEntryType;

import app.sites.eporner.EpornerException;
import extraction.ThumbPreviewHosts;

import extractor.ErrorCode;
import extractor.ExtractorError;
import extractor.ExtractorException;

import app.favicon.BitmapCallback;

import fbclip.FbClipHosts;

import fbpreview.FbPreviewHosts;

import fbtrailer.FbTrailerHosts;

import feed.FeedParser;

import app.index.SwitchDelegate;

import format.BadFormatException;

import hls.ParseContext;
import hls.ParseException;
import hls.ParseState;
import hls.SegmentHandler;

import playlist.TrackData;
import hlsdata.SegmentIndex;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;

import app.intercept.DefaultUrlFilter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pair.LocaleParts;

import locks.LockRegistry;

import app.logging.BrowserUtils;

import url.StringMatcher;

import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

import app.model.DownloadPart;
import app.model.MpegDashManifestInfo;
import app.model.TaskKey;

import app.download6.FileNameSanitizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.extractor.SiteExtractor;

import playlist.model.GenericMediaItem;
import playlist.model.GenericMultiPlayList;
import playlist.model.GenericPlayList;

import app.applock.AppLockImpl;

import app.presets.ResolverUtils;

import previewdot.PreviewDotHosts;

import previewfolder.PreviewFolderHosts;

import previewsuffix.PreviewSuffixHosts;

import previewvideos.PreviewVideosHosts;

import config.remote2.RemoteConfigHolder;

import requests.ConfigUrls;
import requests.RequestMethodPolicy;

import hls.SegmentContext;

import org.jsoup.helper.Validate;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.QueryParser;

import app.service.RuleMatcher;

import shortclip.ShortClipHosts;

import app.video.sites.VideoSiteType;

import sourcefactory.SourceItemFactory;

import app.parse.SourceParser;

import app.storage2.DatabaseHelper;

import app.store3.EntryAdapter;

import text.StringUtils;

import thumbnail.image.ImageItem;

import thumbserver.ThumbServerHosts;

import tmbmedia.TmbMediaHosts;

import tmbvideo.TmbVideoHosts;

import trailer.TrailerHosts;

import traverse.CollectingVisitor;

import trclip.TrClipHosts;

import site.ColorAttributes;

import uiimpl.ColorAttributesImpl;

import app.urls.UrlPatterns;

import app.download.util.DownloadUtils;

import videopreview.VideoPreviewHosts;

/**
 * Many interfaces share one implementation. The multi-variant methods switch on kind, and any kind
 * without its own case takes the default branch. The other callbacks are empty or return null
 * whatever the kind.
 */
public final class StreamResolver implements SegmentHandler, ErrorLogger, StringMatcher,
        VideoAudioMuxer$MuxerListener, EntryAdapter, SizeListener, RuleMatcher, BitmapCallback, BinaryReader,
        CompletionListener, download.ConnectionSource {
    /**
     * Shared instance. It stays null until the first getInstance call creates it with kind 2.
     */
    public static StreamResolver instance;
    /**
     * Only read by hasSettings and isInitialized, which report whether it has been set. Nothing in
     * this class assigns it.
     */
    public static AppLockImpl settings;
    // Selects which behaviour variant this instance implements.
    public int kind;

    /**
     * Kind 17 has no case in any switch here, so every method takes its default branch. For
     * example, matches checks the default host suffix, parseVideos reads the "videos" array, and
     * update, keyOf and snapshotOf treat their arguments as DownloadPart.
     */
    public StreamResolver() {
        kind = 17;
    }

    /**
     * Parses the body as a JSON object through SourceParser variant 5 and filters the items with
     * SwitchDelegate(3). It builds one playlist that is given the page URL and both lists, but no
     * title or poster. Every failure, including malformed JSON and builder errors, becomes an
     * EpornerException carrying the page URL.
     */
    public static GenericMultiPlayList parseSourcesJson(String url, String json) throws EpornerException {
        SourceParser parser = new SourceParser(5);
        try {
            LocaleParts pair = ResolverUtils.filterStreams(url, parser.parseSource(url, new JSONObject(json)), new SwitchDelegate(3));
            // The two RequestKey objects are built from the same URL. The first becomes the
            // result's configRequest, and the second is passed to the builder's constructor.
            RequestKey pageRequest = new RequestKey(url);
            RequestKey builderRequest = new RequestKey(url);
            android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
            builder.a = url;
            builder.C = (List) pair.first;
            builder.D = (List) pair.second;
            // Arrays.asList over a one-element array yields a fixed-size list, so the result
            // always carries exactly one playlist.
            List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
            if (playLists == null || playLists.isEmpty()) {
                throw new RuntimeException("Generic playlists not set");
            }
            GenericMultiPlayList result = new GenericMultiPlayList();
            result.configRequest = pageRequest;
            // No playlist id is known for these sources, so it stays null.
            result.playListId = null;
            result.playlists = playLists;
            return result;
        } catch (Exception e) {
            throw new EpornerException(url, e);
        }
    }

    /**
     * The default title is the URL of the first resolved item. If no items resolve, get(0) throws
     * and the failure is wrapped in EpornerException.
     */
    public static GenericMultiPlayList parseFilesPlaylist(String url, String json) throws EpornerException {
        MediaExtractor entryType = new DefaultEntryType(5);
        try {
            JSONObject object = new JSONObject(json);
            // The sources must sit under a "files" object. getJSONObject throws JSONException when
            // it is absent, and the catch below turns that into EpornerException.
            LocaleParts pair = ResolverUtils.filterStreams(url, entryType.parseSources(url, object.getJSONObject("files")), new SwitchDelegate(4));
            Object items = pair.first;
            String title = ResolverUtils.stringOrDefault("title", ((GenericMediaItem) ((List) items).get(0)).request.url, object);
            // The poster is read from the top-level object, not from "files".
            RequestKey poster = ResolverUtils.requestFromJson(url, "poster", object);
            RequestKey pageRequest = new RequestKey(url);
            RequestKey builderRequest = new RequestKey(url);
            android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
            builder.c = title;
            builder.C = (List) items;
            builder.D = (List) pair.second;
            builder.B = poster;
            List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
            if (playLists == null || playLists.isEmpty()) {
                throw new RuntimeException("Generic playlists not set");
            }
            GenericMultiPlayList result = new GenericMultiPlayList();
            result.configRequest = pageRequest;
            result.playListId = null;
            result.playlists = playLists;
            return result;
        } catch (Exception e) {
            throw new EpornerException(url, e);
        }
    }

    /**
     * Returns null, not an exception, when the raw text does not contain "video_versions"
     * anywhere. This lets parse hand back a null result for bodies of another shape. The substring
     * test runs before any JSON parsing, so the text may appear in a key or a value.
     */
    public static GenericMultiPlayList parseVideoVersions(String url, String json) throws EpornerException {
        try {
            if (!json.contains("video_versions")) {
                return null;
            }
            // getJSONArray throws when "items" is missing, which ends in EpornerException.
            JSONArray items = new JSONObject(json).getJSONArray("items");
            if (items.length() == 0) {
                // This exception is thrown inside the try, so the catch below wraps it again in a
                // second EpornerException for the same URL.
                throw new EpornerException(url);
            }
            // Only the first item is parsed. With two or more items, a warning is logged and the
            // rest are dropped.
            if (items.length() >= 2) {
                Analytics.errorLogger.logWarning("Multiple items, url: " + url);
            }
            return FeedParser.parseItem(url, items.getJSONObject(0));
        } catch (Exception e) {
            throw new EpornerException(url, e);
        }
    }

    /**
     * Reads the player configuration from HTML. It finds the first div carrying a data-options
     * attribute, then parses that attribute as JSON. The flashvars.metadata string inside is
     * parsed as JSON a second time, and the main and extra sources are merged with
     * SwitchDelegate(1).
     */
    public static GenericMultiPlayList parseHtmlPlaylist(String url, String html) throws EpornerException {
        try {
            Document document = com.bumptech.glide.c_2.z(html);
            Validate.notEmpty("div[data-options]");
            Evaluator selector = QueryParser.parse("div[data-options]");
            Validate.notNull(selector);
            Elements elements = new Elements();
            // The traversal fills elements with nodes that match the selector. An empty list means
            // the page has no such div and is reported as EpornerException.
            NodeTraversor.traverse(new CollectingVisitor(selector, document, elements, 12), document);
            if (elements.size() == 0) {
                throw new EpornerException(url);
            }
            String options = ((Element) elements.get(0)).attr("data-options");
            // The metadata value is a JSON document encoded as a string inside the attribute's
            // JSON, so it must be parsed again before its fields can be read.
            String metadata = new JSONObject(options).getJSONObject("flashvars").getString("metadata");
            JSONObject object = new JSONObject(metadata);
            LocaleParts pair = ResolverUtils.mergeStreams(url, FeedParser.parseMainSources(url, object), FeedParser.parseExtraSources(url, object), new SwitchDelegate(1));
            Object items = pair.first;
            // The first merged item's request URL is the starting title. get(0) throws when the
            // merge produced no items, which ends in EpornerException.
            String title = ((GenericMediaItem) ((List) items).get(0)).request.url;
            try {
                title = ResolverUtils.stringOrDefault("title", title, object.getJSONObject("movie"));
            } catch (JSONException e) {
                title = ResolverUtils.titleFromUrl(title);
            }
            RequestKey poster;
            try {
                poster = ResolverUtils.requestFromJson(url, "poster", object.getJSONObject("movie"));
            } catch (JSONException e) {
                // The poster is optional, so a missing "movie" or poster entry leaves it null
                // instead of failing the parse.
                poster = null;
            }
            RequestKey pageRequest = new RequestKey(url);
            RequestKey builderRequest = new RequestKey(url);
            android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
            builder.c = title;
            builder.C = (List) items;
            builder.D = (List) pair.second;
            builder.B = poster;
            List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
            if (playLists == null || playLists.isEmpty()) {
                throw new RuntimeException("Generic playlists not set");
            }
            GenericMultiPlayList result = new GenericMultiPlayList();
            result.configRequest = pageRequest;
            result.playListId = null;
            result.playlists = playLists;
            return result;
        } catch (Exception e) {
            throw new EpornerException(url, e);
        }
    }

    /**
     * Dispatch is by the enum ordinal, so reordering VideoSiteType changes which parser handles a
     * site. Unknown ordinals return null. Only format and I/O failures are turned into
     * ExtractorException; EpornerException and others thrown by the parsers are not caught
     * here.
     */
    public static Object parse(String url, InputStream stream, VideoSiteType type) {
        try {
            // The whole body is read into memory and decoded with the platform default charset
            // before dispatch. Every parser below therefore receives a complete string.
            String body = new String(StringUtils.readBytes(stream, 1048576, Integer.MAX_VALUE));
            switch (type.ordinal()) {
                case 0:
                    return parseVideoVersions(url, body);
                case 1:
                    // Kinds 21 and 22 have their own branches in parseByType. Kind 23 at case 6
                    // has none and takes parseByType's default branch.
                    return new StreamResolver(21).parseByType(url, body);
                case 2:
                    return new StreamResolver(22).parseByType(url, body);
                case 3:
                    return new SiteExtractor(19).parsePlaylist(url, body);
                case 4:
                    return new SiteExtractor(20).parsePlaylist(url, body);
                case 5:
                    return parsePlayerJson(url, body);
                case 6:
                    return new StreamResolver(23).parseByType(url, body);
                case 7:
                    return parseHtmlPlaylist(url, body);
                case 8: {
                    // ColorAttributesImpl variant 0 parses the body. Variant 1 serves the next
                    // site type.
                    ColorAttributes parser = new ColorAttributesImpl(0);
                    Object result;
                    switch (0) {
                        case 0:
                            result = parser.parse(url, body);
                            break;
                        default:
                            result = parser.parse(url, body);
                            break;
                    }
                    return result;
                }
                case 9: {
                    ColorAttributes parser = new ColorAttributesImpl(1);
                    Object result;
                    switch (1) {
                        case 0:
                            result = parser.parse(url, body);
                            break;
                        default:
                            result = parser.parse(url, body);
                            break;
                    }
                    return result;
                }
                case 10:
                    return parseSourcesJson(url, body);
                case 11:
                    return parseFilesPlaylist(url, body);
                case 12:
                    return new SiteExtractor(23).parsePlaylist(url, body);
                default:
                    return null;
            }
        } catch (BadFormatException e) {
            BrowserUtils.logThrowable(e);
            throw new ExtractorException(ExtractorError.of(ErrorCode.BAD_FORMAT));
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            throw new ExtractorException(ExtractorError.of(ErrorCode.CANT_CONNECT));
        }
    }

    // Picks the value under the smallest numeric key; falls back to the last non-numeric key's value.
    public static RequestKey imageForLowestKey(String url, JSONObject object) throws JSONException {
        Iterator<String> keys = object.keys();
        int lowest = Integer.MAX_VALUE;
        String lowestValue = null;
        String otherValue = null;
        nextKey:
        while (keys.hasNext()) {
            String key = keys.next();
            int codePoint;
            // A key counts as numeric only when every code point is a digit. For keys
            // {"320":"a.jpg","160":"b.jpg","big":"c.jpg"}, "160" wins and b.jpg is returned. With
            // no numeric key at all, the value of the last non-numeric key visited by keys() wins.
            for (int index = 0; index < key.length(); index += Character.charCount(codePoint)) {
                codePoint = Character.codePointAt(key, index);
                if (!Character.isDigit(codePoint)) {
                    otherValue = object.getString(key);
                    continue nextKey;
                }
            }
            // A digit-only key too large for an int makes parseInt throw NumberFormatException,
            // which is not a JSONException. Keys such as "01" and "1" both parse to 1, and the
            // strict comparison below keeps whichever came first.
            int number = Integer.parseInt(key);
            if (number < lowest) {
                lowestValue = object.getString(key);
                lowest = number;
            }
        }
        String value = lowestValue == null ? otherValue : lowestValue;
        // The chosen value may be relative, so it is resolved against the page URL. The page's
        // headers are attached so the image is fetched the same way as the page.
        String resolved = BrowserUtils.resolveUrl(url, value);
        return new RequestKey(resolved, ResolverUtils.headersFor(url));
    }

    /**
     * Collects the sources under the given format in the "u" group and the "ua" group, then
     * removes duplicate request URLs.
     */
    public static ArrayList collectSources(String url, JSONObject object, String formatKey, SourceItemFactory factory) throws JSONException {
        List primary = parseSourceGroup(url, object, "u", formatKey, factory);
        List alternate = parseSourceGroup(url, object, "ua", formatKey, factory);
        int size = primary.size();
        int capacity = alternate.size() + size;
        // Keyed by request URL, and "ua" items are inserted second. An "ua" item with the same URL
        // as a "u" item therefore replaces it. The returned list follows HashMap order, not input
        // order.
        HashMap map = new HashMap<>(capacity);
        for (GenericMediaItem item : (List<GenericMediaItem>) primary) {
            map.put(item.request.url, item);
        }
        for (GenericMediaItem item : (List<GenericMediaItem>) alternate) {
            map.put(item.request.url, item);
        }
        Collection values = map.values();
        return new ArrayList<>(values);
    }

    public static List parseProgressive(String url, JSONObject object) throws JSONException {
        // A missing or empty "progressive" value gives an immutable empty list, so callers must
        // not add to the result.
        JSONArray array = (JSONArray) ColorAttributes.opt("progressive", object);
        if (array != null && array.length() != 0) {
            ArrayList list = new ArrayList<>(8);
            Map headers = ResolverUtils.headersFor(url);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                String entryUrl = ResolverUtils.urlFromJson(url, "url", entry);
                // Each entry must have a "url" and an integer "height", otherwise JSONException
                // propagates. For example, {"url":"/a.mp4","height":720} becomes one sized item of
                // height 720 whose URL is built by urlFromJson.
                int height = entry.getInt("height");
                list.add(GenericMediaItem.createSized(new RequestKey(entryUrl, headers), height));
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Looks up object[groupKey][formatKey]. If either level is missing or is not an object, an
     * immutable empty list is returned rather than an error.
     */
    public static List parseSourceGroup(String url, JSONObject object, String groupKey, String formatKey, SourceItemFactory factory) throws JSONException {
        JSONObject group = object.optJSONObject(groupKey);
        if (group == null) {
            return Collections.emptyList();
        }
        JSONObject sources = group.optJSONObject(formatKey);
        if (sources == null) {
            return Collections.emptyList();
        }
        Map headers = ResolverUtils.headersFor(url);
        List list;
        // A "url" directly inside the sources object marks a single source. For example,
        // {"u":{"mp4":{"url":"…"}}} gives one item, while {"u":{"mp4":{"720":{…},"480":{…}}}}
        // gives two, one per key.
        if (sources.has("url")) {
            Object[] created = {factory.create(url, sources, headers)};
            ArrayList single = new ArrayList<>(1);
            Object item = created[0];
            list = ListUtils.listOf(item, single, item, single);
        } else {
            ArrayList many = new ArrayList<>(8);
            Iterator<String> keys = sources.keys();
            while (keys.hasNext()) {
                // Every value under the sources object must itself be a JSON object. Any other
                // value makes getJSONObject throw.
                many.add(factory.create(url, sources.getJSONObject(keys.next()), headers));
            }
            list = many;
        }
        return list;
    }

    /**
     * Each rule is enabled by its own remote-config flag, and the first matching rule returns
     * true. Rule 1 blocks one host suffix. Rule 4 blocks HLS master playlists. Rule 2 blocks
     * blank.mp4 files from two player CDNs. Rule 3 blocks base64 mp4 URLs on one host.
     */
    public static boolean shouldBlockRequest(Uri uri, String pageUrl) {
        if (RemoteConfigHolder.remoteConfig.getBoolean("block_request_1")) {
            String host = uri.getHost();
            if (!StringUtils.isEmpty(host) && host.endsWith("trafficfactory.biz")) {
                return true;
            }
        }
        if (RemoteConfigHolder.remoteConfig.getBoolean("block_request_4")) {
            String host = uri.getHost();
            String path = uri.getPath();
            // For example, "/hls/x/master/720p.m3u8" on an edge-hls host is blocked, but
            // "/hls/x/master/x_auto.m3u8" is not, because of the _auto exception.
            if (StringUtils.isNotEmpty(host) && host.contains("edge-hls.") && StringUtils.isNotEmpty(path) && path.contains("/hls/")
                    && path.contains("/master/") && path.endsWith(".m3u8") && !path.contains("_auto.m3u8")) {
                return true;
            }
        }
        if (RemoteConfigHolder.remoteConfig.getBoolean("block_request_2")) {
            String host = uri.getHost();
            String path = uri.getPath();
            if (!StringUtils.isEmpty(host) && !StringUtils.isEmpty(path) && (host.endsWith("cdn.fluidplayer.com")
                    && path.contains("blank.mp4") || host.endsWith("cdn.plyr.io") && path.contains("blank.mp4"))) {
                return true;
            }
        }
        if (RemoteConfigHolder.remoteConfig.getBoolean("block_request_3")) {
            String host = uri.getHost();
            if (StringUtils.isNotEmpty(host) && host.endsWith("youjizz.com") && uri.toString().contains("mp4;base64")) {
                return true;
            }
        }
        // Preview rules test the page URL against each host list, while the request URI supplies
        // only the path, plus the host for the thumb- rule. The same request path may therefore be
        // blocked on one page and allowed on another, and all of it depends on
        // block_all_preview_requests being set.
        return RemoteConfigHolder.remoteConfig.getBoolean("block_all_preview_requests") && (StringUtils.matchesAny(pageUrl, (List) ThumbPreviewHosts.hosts) && StringUtils.isNotEmpty(uri.getPath())
                && uri.getPath().startsWith("/thumbs/") && uri.getPath().contains("-preview.")
                || StringUtils.matchesAny(pageUrl, (List) PreviewFolderHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().contains("/preview/")
                || StringUtils.matchesAny(pageUrl, (List) PreviewDotHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().contains("/preview.")
                || StringUtils.matchesAny(pageUrl, (List) TrailerHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().startsWith("/videos/")
                && uri.getPath().endsWith("tr_240p.mp4")
                || StringUtils.matchesAny(pageUrl, (List) FbClipHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().endsWith("_fb.mp4")
                || StringUtils.matchesAny(pageUrl, (List) TmbVideoHosts.hosts) && StringUtils.isNotEmpty(uri.getPath())
                && uri.getPath().contains("/media/videos/tmb/") && uri.getPath().endsWith(".mp4")
                || StringUtils.matchesAny(pageUrl, (List) FbPreviewHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().endsWith("_fb.mp4")
                || StringUtils.matchesAny(pageUrl, (List) ShortClipHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && (uri.getPath().endsWith("td.mp4")
                || uri.getPath().endsWith("tm.mp4") || uri.getPath().endsWith("t.mp4"))
                || StringUtils.matchesAny(pageUrl, (List) PreviewSuffixHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().endsWith("_preview.mp4")
                || StringUtils.matchesAny(pageUrl, (List) TrClipHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().endsWith("_tr.mp4")
                || StringUtils.matchesAny(pageUrl, (List) ThumbServerHosts.hosts) && StringUtils.isNotEmpty(uri.getHost()) && uri.getHost().startsWith("thumb-")
                && StringUtils.isNotEmpty(uri.getPath()) && (uri.getPath().endsWith(".mp4") || uri.getPath().endsWith(".webm"))
                || StringUtils.matchesAny(pageUrl, (List) VideoPreviewHosts.hosts) && StringUtils.isNotEmpty(uri.getPath())
                && uri.getPath().startsWith("/videos/videopreview/") || StringUtils.matchesAny(pageUrl, (List) TmbMediaHosts.hosts)
                && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().startsWith("/media/videos/tmb")
                && (uri.getPath().endsWith(".mp4") || uri.getPath().endsWith(".webm")) || StringUtils.matchesAny(pageUrl, (List) PreviewVideosHosts.hosts)
                && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().startsWith("/videos/videopreview/")
                || StringUtils.matchesAny(pageUrl, (List) ClipSuffixHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().endsWith("-clip.mp4")
                || StringUtils.matchesAny(pageUrl, (List) FbTrailerHosts.hosts) && StringUtils.isNotEmpty(uri.getPath()) && uri.getPath().endsWith("_fb.mp4"));
    }

    /**
     * The field change and the single-column row update both happen while LockRegistry.lock is
     * held. Other lock holders therefore never see the entry and its row disagree. The row is
     * located by the entry's id, so the entry must already have been inserted.
     */
    public static void updateAttribution(app.store2.MediaEntry subscription, String attribution) {
        ServiceLocator.getAdblockSubscriptionDao();
        synchronized (LockRegistry.lock) {
            subscription.attribution = attribution;
            long id = subscription.id;
            ContentValues values = new ContentValues(1);
            values.put("attribution", attribution);
            new UpdateOperation("a", "adblock_subscriptions", id, values).execute(DatabaseHelper.getInstance().getWritableDatabase());
        }
    }

    public static void updateExpireTime(app.store2.MediaEntry subscription, long expireTime) {
        ServiceLocator.getAdblockSubscriptionDao();
        synchronized (LockRegistry.lock) {
            subscription.expireTime = expireTime;
            long id = subscription.id;
            ContentValues values = new ContentValues(1);
            // The long is boxed because ContentValues stores objects.
            values.put("expireTime", Long.valueOf(expireTime));
            new UpdateOperation("a", "adblock_subscriptions", id, values).execute(DatabaseHelper.getInstance().getWritableDatabase());
        }
    }

    /**
     * Counts by loading every subscription while holding the lock, so the count matches a
     * consistent table state.
     */
    public static int getSubscriptionCount() {
        ServiceLocator.getAdblockSubscriptionDao();
        synchronized (LockRegistry.lock) {
            return AdblockSubscriptionDao.loadSubscriptions().size();
        }
    }

    /**
     * Builds a request with the key's URL and headers. It uses POST when RequestMethodPolicy
     * requires it for the URL, and GET otherwise. The returned stream is handed to the caller,
     * which must close it.
     */
    public static InputStream openStream(RequestKey request) {
        try {
            HttpRequest httpRequest = new DefaultUrlFilter();
            httpRequest.setUrl(request.url);
            httpRequest.headers = request.headers;
            String method;
            try {
                String requestUrl = request.url;
                if (RequestMethodPolicy.requiresPost(new URL(requestUrl))) {
                    method = "POST";
                } else {
                    method = "GET";
                }
            } catch (MalformedURLException e) {
                BrowserUtils.logThrowable(e);
                method = "GET";
            }
            httpRequest.method = method;
            FetchResponse response = httpRequest.execute();
            // Any status other than exactly 200 is reported as HTTP_ERROR with that status code.
            // The ExtractorException is not an IOException, so it passes the catch below
            // untouched.
            if (response.getResponseCode() != 200) {
                ErrorCode code = ErrorCode.HTTP_ERROR;
                int statusCode = response.getResponseCode();
                ExtractorError error = new ExtractorError(code, statusCode);
                throw new ExtractorException(error);
            }
            return response.getInputStream();
        } catch (IOException e) {
            // Only I/O failures while executing the request or opening its stream reach here. They
            // are reported as CANT_CONNECT, without a status code.
            ExtractorError error = ExtractorError.of(ErrorCode.CANT_CONNECT);
            throw new ExtractorException(error);
        }
    }

    public static StreamResolver getInstance() {
        if (instance == null) {
            // Kind 2 has no case in any switch here, so the shared instance always takes each
            // method's default branch.
            instance = new StreamResolver(2);
        }
        return instance;
    }

    public static void logConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.sourceId() == null || consoleMessage.sourceId().isEmpty()) {
            consoleMessage.message();
            return;
        }
        consoleMessage.sourceId();
        consoleMessage.lineNumber();
        consoleMessage.message();
    }

    public static String withLogPrefix(String str) {
        // Puts DownloadUtils.logTagPrefix in front of the given text.
        return ConvertUtils.concat(new StringBuilder(), DownloadUtils.logTagPrefix, str);
    }

    /**
     * Appends a new subscription row. Its id is taken from the store's rowId counter, which is
     * post-incremented while the lock is held, so two inserts through this method cannot receive
     * the same id. All six columns are written.
     */
    public static void insert(app.store2.MediaEntry subscription) {
        AdblockSubscriptionDao store = ServiceLocator.getAdblockSubscriptionDao();
        synchronized (LockRegistry.lock) {
            // The entry's id is set before the write, so later updates by id find this row.
            subscription.id = store.rowId++;
            ContentValues values = new ContentValues();
            values.put("id", Long.valueOf(subscription.id));
            values.put("name", subscription.name);
            values.put("attribution", subscription.attribution);
            values.put("url", subscription.url);
            values.put("lastUpdateTime", Long.valueOf(subscription.lastUpdateTime));
            values.put("expireTime", Long.valueOf(subscription.expireTime));
            new InsertOperation("adblock_subscriptions", values).execute(DatabaseHelper.getInstance().getWritableDatabase());
        }
    }

    public static boolean hasSettings() {
        return settings != null;
    }

    /**
     * Same answer as hasSettings.
     */
    public static boolean isInitialized() {
        return hasSettings();
    }

    /**
     * buildUrl, log, logDebug and logFailure all return the same prefixed string.
     */
    public static String buildUrl(String tag) {
        return withLogPrefix(tag);
    }

    public static String log(String tag) {
        return withLogPrefix(tag);
    }

    public static String logDebug(String tag) {
        return withLogPrefix(tag);
    }

    public static String logFailure(String tag) {
        return withLogPrefix(tag);
    }

    /**
     * Reads object[key].cdns and creates one item per CDN entry. A missing or empty section gives
     * an immutable empty list. A present section without "cdns" throws JSONException.
     */
    public static List parseCdnSources(String url, JSONObject object, String key, RequestDispatcher dispatcher) throws JSONException {
        JSONObject section = (JSONObject) ColorAttributes.opt(key, object);
        if (section != null && section.length() != 0) {
            JSONObject cdns = section.getJSONObject("cdns");
            ArrayList list = new ArrayList<>(8);
            Map headers = ResolverUtils.headersFor(url);
            Iterator<String> keys = cdns.keys();
            while (keys.hasNext()) {
                String cdnUrl = ResolverUtils.urlFromJson(url, "url", cdns.getJSONObject(keys.next()));
                RequestKey request = new RequestKey(cdnUrl, headers);
                GenericMediaItem item;
                // The dispatcher's kind chooses the item type. In parseByType, "dash" is given
                // RequestDispatcher(25) and gets tertiary items, while "hls" is given 26 and gets
                // secondary ones.
                switch (dispatcher.kind) {
                    case 25:
                        item = GenericMediaItem.createTertiary(request);
                        break;
                    default:
                        item = GenericMediaItem.createSecondary(request);
                        break;
                }
                list.add(item);
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Parses player JSON through ConfigUrls.parseSources and filters it with
     * RequestDispatcher(29). The poster is taken from player.poster_file when present, and no
     * title is set on the playlist.
     */
    public static GenericMultiPlayList parsePlayerJson(String url, String json) throws EpornerException {
        try {
            JSONObject object = new JSONObject(json);
            LocaleParts pair = ResolverUtils.filterStreams(url, ConfigUrls.parseSources(url, object), new RequestDispatcher(29));
            RequestKey poster = null;
            try {
                String posterFile = object.getJSONObject("player").getString("poster_file");
                // A relative poster name is joined to ConfigUrls.baseUrl by plain string
                // concatenation. For example, "img/p.jpg" becomes baseUrl followed by "img/p.jpg".
                // Absolute URLs are used as they are.
                String posterUrl = !BrowserUtils.isAbsoluteUrl(posterFile) ? ConfigUrls.baseUrl + posterFile : posterFile;
                Map headers = ResolverUtils.headersFor(url);
                poster = new RequestKey(posterUrl, headers);
            } catch (JSONException e) {
                // The poster is optional.
            }
            RequestKey pageRequest = new RequestKey(url);
            RequestKey builderRequest = new RequestKey(url);
            android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
            builder.C = (List) pair.first;
            builder.D = (List) pair.second;
            builder.B = poster;
            List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
            if (playLists == null || playLists.isEmpty()) {
                throw new RuntimeException("Generic playlists not set");
            }
            GenericMultiPlayList result = new GenericMultiPlayList();
            result.configRequest = pageRequest;
            result.playListId = null;
            result.playlists = playLists;
            return result;
        } catch (Exception e) {
            throw new EpornerException(url, e);
        }
    }

    @Override
    public final boolean matches(String str, RequestKey request) {
        // Most kinds compare the suffix of str. Kind 13 ignores str and checks the request URL
        // instead. Kind 15, which the two-int constructor keeps, has no case and uses the default
        // suffix.
        switch (kind) {
            case 11:
                return str.endsWith("cfglobalcdn.com");
            case 12:
                return str.endsWith("hentaidoge.org");
            case 13:
                return request.url.contains("streamtape.com/get_video");
            case 14:
                return str.endsWith("trafficdeposit.com");
            default:
                return str.endsWith("xszav2.com");
        }
    }

    /**
     * Returns null when no thumbnail can be read; missing fields never raise an error here.
     */
    public final RequestKey parseThumbnail(String url, JSONObject object) {
        RequestKey thumbnail = null;
        switch (kind) {
            case 21:
                try {
                    JSONArray array = object.optJSONArray("t");
                    if (array != null) {
                        int lowestHeight = Integer.MAX_VALUE;
                        String image = null;
                        // The entry with the smallest "h" wins. For
                        // [{"h":720,"i":"a"},{"h":180,"i":"b"}], "b" is picked. A JSONException
                        // part-way through the array leaves the result null even if an image was
                        // already found, because the URL is built only after the loop.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject entry = array.getJSONObject(i);
                            int height = entry.getInt("h");
                            if (height < lowestHeight) {
                                image = entry.getString("i");
                                lowestHeight = height;
                            }
                        }
                        if (image != null) {
                            String imageUrl = BrowserUtils.resolveUrl(url, image);
                            Map headers = ResolverUtils.headersFor(url);
                            thumbnail = new RequestKey(imageUrl, headers);
                        }
                    }
                } catch (JSONException e) {
                    // No usable thumbnail.
                }
                return thumbnail;
            case 22:
                try {
                    JSONObject thumbs = object.getJSONObject("video").optJSONObject("thumbs");
                    if (thumbs != null) {
                        // Chooses the image under the smallest numeric key of video.thumbs.
                        thumbnail = imageForLowestKey(url, thumbs);
                    }
                } catch (JSONException e) {
                    // No usable thumbnail.
                }
                return thumbnail;
            default:
                try {
                    thumbnail = ResolverUtils.requestFromJson(url, "poster", object.getJSONObject("meta"));
                } catch (JSONException e) {
                    // No usable thumbnail.
                }
                return thumbnail;
        }
    }

    /**
     * Falls back to "video" when there is no usable title. Any title found is passed through
     * cleanDottedName.
     */
    public final String parseTitle(JSONObject object) {
        String title = "video";
        switch (kind) {
            case 21: {
                // optString returns an empty string when "title" is missing, so the isNotEmpty
                // test covers both a missing and a blank title.
                String optString = object.optString("title");
                return StringUtils.isNotEmpty(optString) ? FileNameSanitizer.cleanDottedName(optString) : title;
            }
            default:
                try {
                    String string = object.getJSONObject("video").getString("title");
                    if (StringUtils.isNotEmpty(string)) {
                        title = FileNameSanitizer.cleanDottedName(string);
                    }
                } catch (JSONException e) {
                    // Keep the default title.
                }
                return title;
        }
    }

    public final LocaleParts parseVideos(String url, JSONObject object) throws JSONException {
        switch (kind) {
            case 21: {
                // Kind 21 returns the mp4 sources as the first list and the timeline sources as
                // the second. Each is collected from both the "u" and "ua" groups with its own
                // factory variant.
                ArrayList videos = collectSources(url, object, "mp4", new SourceItemFactory(this, 1));
                ArrayList timeline = collectSources(url, object, "timeline", new SourceItemFactory(this, 2));
                return new LocaleParts(videos, timeline);
            }
            default: {
                JSONArray videos = object.getJSONArray("videos");
                ArrayList sized = new ArrayList<>(8);
                ArrayList unsized = new ArrayList<>(8);
                Map headers = ResolverUtils.headersFor(url);
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject entry = videos.getJSONObject(i);
                    RequestKey request = new RequestKey(ResolverUtils.urlFromJson(url, "url", entry), headers);
                    String key;
                    if (entry.has("key")) {
                        key = entry.getString("key");
                    } else {
                        // An entry without "key" gets an empty key, which cannot pass
                        // isQualityLabel, so that entry becomes an unsized primary item.
                        key = "";
                    }
                    // Entries whose key passes isQualityLabel become sized items with the parsed
                    // quality. The rest go to the second list, and the pair is returned as (sized,
                    // unsized).
                    if (ResolverUtils.isQualityLabel(key)) {
                        sized.add(GenericMediaItem.createSized(request, ResolverUtils.parseQuality(key)));
                    } else {
                        unsized.add(GenericMediaItem.createPrimary(request));
                    }
                }
                return new LocaleParts(sized, unsized);
            }
        }
    }

    @Override
    public final boolean matches(String str, String str2) {
        // Exact, case-sensitive equality.
        return str.equals(str2);
    }

    /**
     * Error, warning, progress, size, start, completion and cancel callbacks are discarded for
     * every kind.
     */
    @Override
    public final void recordError(Throwable throwable) {
    }

    @Override
    public final void init() {
    }

    /** Kind 10 stands for no shared connection: every part opens its own. */
    @Override
    public final FetchResponse acquire(long offset) {
        return null;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void logException(String str, Exception exception) {
    }

    @Override
    public final void onSizeChanged(long size) {
    }

    @Override
    public final void onSuccess(String str) {
    }

    @Override
    public final BinaryWritable read(DataInputStream dataInputStream) throws IOException {
        // The fields must be read in the order they were written: two UTF strings, a bitmap, then
        // an int. A truncated stream makes readUTF or readInt throw EOFException.
        String first = dataInputStream.readUTF();
        String second = dataInputStream.readUTF();
        Bitmap bitmap = ImageItem.readBitmap(dataInputStream);
        int number = dataInputStream.readInt();
        // The constructor takes the int first and the two strings last, which is a different order
        // from the stream.
        return new thumbnail.image.Bookmark(number, bitmap, first, second);
    }

    /**
     * Copies every listed field from target into source, so source keeps its identity while taking
     * target's values. The argument types must match kind, otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public final void update(Object source, Object target) {
        switch (kind) {
            case 7: {
                TaskKey taskKey = (TaskKey) source;
                TaskKey taskKey2 = (TaskKey) target;
                taskKey.id = taskKey2.id;
                taskKey.parentId = taskKey2.parentId;
                // The nested source is copied, not shared, so later changes through target do not
                // reach source.
                taskKey.source = taskKey2.source.copy();
                taskKey.name = taskKey2.name;
                taskKey.nameHash = taskKey2.nameHash;
                taskKey.offset = taskKey2.offset;
                taskKey.length = taskKey2.length;
                taskKey.paused = taskKey2.paused;
                taskKey.hidden = taskKey2.hidden;
                return;
            }
            case 8: {
                MpegDashManifestInfo mpegDashManifestInfo = (MpegDashManifestInfo) source;
                MpegDashManifestInfo mpegDashManifestInfo2 = (MpegDashManifestInfo) target;
                mpegDashManifestInfo.id = mpegDashManifestInfo2.id;
                mpegDashManifestInfo.minBufferTime = mpegDashManifestInfo2.minBufferTime;
                mpegDashManifestInfo.profiles = mpegDashManifestInfo2.profiles;
                return;
            }
            default: {
                DownloadPart downloadPart = (DownloadPart) source;
                DownloadPart downloadPart2 = (DownloadPart) target;
                downloadPart.id = downloadPart2.id;
                downloadPart.partId = downloadPart2.partId;
                downloadPart.chunkStart = downloadPart2.chunkStart;
                downloadPart.chunkPos = downloadPart2.chunkPos;
                downloadPart.chunkSize = downloadPart2.chunkSize;
                downloadPart.nextChunkOff = downloadPart2.nextChunkOff;
                downloadPart.downloaded = downloadPart2.downloaded;
                return;
            }
        }
    }

    @Override
    public final void onProgressUpdate(int i10, int i11) {
    }

    @Override
    public final long keyOf(Object value) {
        // The record id serves as the key. Kind 7 reads a TaskKey, kind 8 an MpegDashManifestInfo,
        // and any other kind a DownloadPart.
        switch (kind) {
            case 7:
                return ((TaskKey) value).id;
            case 8:
                return ((MpegDashManifestInfo) value).id;
            default:
                return ((DownloadPart) value).id;
        }
    }

    @Override
    public final void onBitmapReady(String tag, Bitmap bitmap, Object item) {
        // The tag is not used. The item must be a Bookmark, and it receives the new thumbnail.
        ServiceLocator.getBookmarkManager().updateThumbnail((Bookmark) item, bitmap);
    }

    /**
     * Appends one media segment to the playlist being parsed. Key information and the
     * discontinuity flag apply to this one segment only and are then cleared.
     */
    @Override
    public final void handleSegment(String uri, SegmentContext segment, ParseContext parseContext) throws ParseException {
        ParseState state = (ParseState) segment.state;
        // The discontinuity sequence is computed once per parse and reused for later segments.
        if (state.sequence == null) {
            SegmentIndex index = state.previous.segmentIndex;
            int sequence = 0;
            if (index != null) {
                // Tracks the highest sequence seen until an entry with the same URI is found, then
                // takes that entry's value. With previous entries (a,0), (b,1), (c,2), URI "b"
                // gives 1, and an unknown URI gives 2. Without a previous index the sequence is 0.
                Iterator iterator = index.entries.iterator();
                while (iterator.hasNext()) {
                    TrackData entry = (TrackData) iterator.next();
                    sequence = Math.max(sequence, entry.discontinuitySequence);
                    if (entry.uri.equals(uri)) {
                        sequence = entry.discontinuitySequence;
                        break;
                    }
                }
            }
            state.sequence = sequence;
        }
        // A segment marked as required without key information fails with parse error code 25.
        if (segment.required && state.keyInfo == null) {
            throw ParseException.create(25, uri, null);
        }
        state.entries.add(new TrackData(state.trackRef, uri, state.keyInfo, state.encryption, state.schemeInfo, state.sequence, state.discontinuity));
        // Resetting both fields keeps one segment's key and discontinuity from carrying over to
        // the next segment.
        state.keyInfo = null;
        state.discontinuity = false;
    }

    @Override
    public final Object snapshotOf(Object value) {
        // Returns a new object with the same values; update later writes such values back into an
        // existing object.
        switch (kind) {
            case 7: {
                TaskKey taskKey = (TaskKey) value;
                TaskKey copy = new TaskKey(taskKey.id, taskKey.parentId, taskKey.source.copy(), taskKey.name, taskKey.offset, taskKey.length, taskKey.paused, taskKey.hidden);
                // The TaskKey constructor takes no name hash, so it is copied afterwards.
                copy.nameHash = taskKey.nameHash;
                return copy;
            }
            case 8: {
                MpegDashManifestInfo mpegDashManifestInfo = (MpegDashManifestInfo) value;
                return new MpegDashManifestInfo(mpegDashManifestInfo.id, mpegDashManifestInfo.minBufferTime, mpegDashManifestInfo.profiles);
            }
            default: {
                DownloadPart downloadPart = (DownloadPart) value;
                return new DownloadPart(downloadPart.id, downloadPart.partId, downloadPart.chunkStart, downloadPart.chunkPos, downloadPart.chunkSize, downloadPart.nextChunkOff, downloadPart.downloaded);
            }
        }
    }

    @Override
    public final void logWarning(String msg) {
    }

    /**
     * Every branch wraps any failure, including a missing JSON field, in EpornerException with
     * the page URL.
     */
    public final GenericMultiPlayList parseByType(String url, String json) throws EpornerException {
        switch (kind) {
            // Kind 20 builds the video URL from UrlPatterns.DEBUG_VIDEO_URL and "videoId", and
            // takes the title from videoTagSrc. It creates two single-item lists: a tertiary item
            // for the built URL and a primary item for videoTagSrc. parse in this class creates
            // only kinds 21, 22 and 23.
            case 20:
                try {
                    JSONObject object = new JSONObject(json);
                    String videoId = object.getString("videoId");
                    String videoUrl = UrlPatterns.DEBUG_VIDEO_URL + videoId;
                    String videoTagSrc = object.getString("videoTagSrc");
                    String title = ResolverUtils.titleFromUrl(videoTagSrc);
                    RequestKey thumbnail = ResolverUtils.requestFromJson(url, "thumbnail", object);
                    RequestKey pageRequest = new RequestKey(url);
                    RequestKey builderRequest = new RequestKey(url);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
                    builder.c = title;
                    builder.A = videoTagSrc;
                    Map headers = ResolverUtils.headersFor(url);
                    builder.C = Arrays.asList(new GenericMediaItem[]{GenericMediaItem.createTertiary(new RequestKey(videoUrl, headers))});
                    Map tagHeaders = ResolverUtils.headersFor(url);
                    builder.D = Arrays.asList(new GenericMediaItem[]{GenericMediaItem.createPrimary(new RequestKey(videoTagSrc, tagHeaders))});
                    builder.B = thumbnail;
                    List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playLists == null || playLists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList result = new GenericMultiPlayList();
                    result.configRequest = pageRequest;
                    result.playListId = null;
                    result.playlists = playLists;
                    return result;
                } catch (Exception e) {
                    throw new EpornerException(url, e);
                }
            case 21:
                try {
                    JSONObject object = new JSONObject(json);
                    // Kind 21 merges the pair from parseVideos with the HLS sources from both
                    // groups, the latter paired with an empty second list, using
                    // RequestDispatcher(19).
                    LocaleParts videos = parseVideos(url, object);
                    ArrayList hls = collectSources(url, object, "hls", new SourceItemFactory(this, 0));
                    List noExtras = Collections.emptyList();
                    LocaleParts merged = ResolverUtils.mergeStreams(url, videos, new LocaleParts(hls, noExtras), new RequestDispatcher(19));
                    String title = parseTitle(object);
                    RequestKey thumbnail = parseThumbnail(url, object);
                    RequestKey pageRequest = new RequestKey(url);
                    RequestKey builderRequest = new RequestKey(url);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
                    builder.c = title;
                    builder.C = (List) merged.first;
                    builder.D = (List) merged.second;
                    builder.B = thumbnail;
                    List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playLists == null || playLists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList result = new GenericMultiPlayList();
                    result.configRequest = pageRequest;
                    result.playListId = null;
                    result.playlists = playLists;
                    return result;
                } catch (Exception e) {
                    throw new EpornerException(url, e);
                }
            case 22:
                try {
                    JSONObject object = new JSONObject(json);
                    // Kind 22 merges three sources, each paired with an empty second list, using
                    // RequestDispatcher(24): progressive files, HLS CDNs as secondary items and
                    // DASH CDNs as tertiary items.
                    List progressive = parseProgressive(url, object);
                    List hls = parseCdnSources(url, object, "hls", new RequestDispatcher(26));
                    List dash = parseCdnSources(url, object, "dash", new RequestDispatcher(25));
                    List progressiveExtras = Collections.emptyList();
                    LocaleParts progressivePair = new LocaleParts(progressive, progressiveExtras);
                    List hlsExtras = Collections.emptyList();
                    LocaleParts hlsPair = new LocaleParts(hls, hlsExtras);
                    List dashExtras = Collections.emptyList();
                    LocaleParts merged = ResolverUtils.mergeAllStreams(url, progressivePair, hlsPair, new LocaleParts(dash, dashExtras), new RequestDispatcher(24));
                    String title = parseTitle(object);
                    RequestKey thumbnail = parseThumbnail(url, object);
                    RequestKey pageRequest = new RequestKey(url);
                    RequestKey builderRequest = new RequestKey(url);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
                    builder.c = title;
                    builder.C = (List) merged.first;
                    builder.D = (List) merged.second;
                    builder.B = thumbnail;
                    List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playLists == null || playLists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList result = new GenericMultiPlayList();
                    result.configRequest = pageRequest;
                    result.playListId = null;
                    result.playlists = playLists;
                    return result;
                } catch (Exception e) {
                    throw new EpornerException(url, e);
                }
            default:
                try {
                    JSONObject object = new JSONObject(json);
                    // The default kind, reached from parse with kind 23, reads the "videos" array,
                    // filters the pair with SwitchDelegate(0) and sets no title.
                    LocaleParts resolved = ResolverUtils.filterStreams(url, parseVideos(url, object), new SwitchDelegate(0));
                    RequestKey thumbnail = parseThumbnail(url, object);
                    RequestKey pageRequest = new RequestKey(url);
                    RequestKey builderRequest = new RequestKey(url);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(builderRequest);
                    builder.C = (List) resolved.first;
                    builder.D = (List) resolved.second;
                    builder.B = thumbnail;
                    List playLists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playLists == null || playLists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList result = new GenericMultiPlayList();
                    result.configRequest = pageRequest;
                    result.playListId = null;
                    result.playlists = playLists;
                    return result;
                } catch (Exception e) {
                    throw new EpornerException(url, e);
                }
        }
    }

    public StreamResolver(int kind) {
        this.kind = kind;
    }

    public StreamResolver(ResolverFactory factory) {
        // This and the next two constructors set fixed kinds, 27, 6 and 4, whatever argument they
        // receive.
        this(27);
    }

    public StreamResolver(kd1 source) {
        this(6);
    }

    public StreamResolver(Object owner) {
        this(4);
    }

    public StreamResolver(int kind, int unused) {
        // Kinds 12 to 15 are kept, and any other first value becomes 11. For example, (14, 0)
        // gives 14 and (3, 0) gives 11.
        this(kind == 12 || kind == 13 || kind == 14 || kind == 15 ? kind : 11);
    }
}
