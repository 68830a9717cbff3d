/*
 * SiteExtractor bundles several unrelated behaviours in one class, and its single int field `mode`
 * picks which behaviour the shared interface methods use. The behaviours are: copying, updating
 * and keying stored task records; switching crash-report collection and sending warnings and
 * errors to a background worker; matching request hosts by suffix; reading a bookmark from a
 * binary stream; and committing pending playlist entries. It also turns a page's JSON into a
 * GenericMultiPlayList. On that path, parsePlaylist parses the response, calls parseMp4Streams and
 * parseHlsStreams (plus parseMpdStreams in mode 21) under the same mode, merges or filters the
 * results through ResolverUtils, and wraps them in a one-playlist result. Constructors fix `mode`,
 * and each switch reads it. The static helpers resolve URL arrays, test URL strings, and send a
 * download-finished intent to the download service.
 */
package app.extractor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.analytics.ErrorLogger;
import app.analytics.EventTracker;
import app.download.util.DownloadUtils;
import app.intercept.DefaultUrlFilter;
import app.logging.BrowserUtils;
import app.logging.NopLogger;
import app.media.files.FileTypes;
import app.model.DownloadTask;
import app.model.TaskRef;
import app.model.TaskSummary;
import app.model3.Track;
import app.presets.ResolverUtils;
import app.service.ClassServiceStarter;
import app.service.RuleMatcher;
import app.sites.eporner.EpornerException;
import app.store3.EntryAdapter;
import app.tasks.CrashController;
import app.tasks.CrashHandler;
import app.tasks.CrashLogEvent;

import apps.AppInfo;

import async.TaskCompletionSource;

import binary.BinaryReader;
import binary.BinaryWritable;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.rt;

import pair.LocaleParts;
import sync.TrackPredicate;

import config.remote2.RemoteConfigSource;

import app.browser5.RequestDispatcher;

import download.ByteCountListener;


import playlist.MuxerContext;
import playlist.PlaylistData;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.mainmenu.MenuRef;

import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

import hls.ParseContext;
import muxer.MuxerTarget;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;
import net.jalvovia.RequestProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

import playlist.model.GenericMediaItem;
import playlist.model.GenericMultiPlayList;
import playlist.model.GenericPlayList;

import reporting.CrashReporter;

import hls.SegmentContext;

import settings.CrashSettings;

import app.index.SwitchDelegate;

import text.StringUtils;

import thumbnail.image.ImageItem;
import thumbnail.image.Bookmark;

import url.StringMatcher;

import urls.UrlUtils;

import work.ErrorReportTask;
import hls.ParseState;

import workers.BackgroundWorker;

/**
 * One class implements many interfaces, and most methods ignore `mode` or give the same result in
 * every branch. Callers choose the behaviour only through the constructor they pick, because
 * `mode` is public and nothing else in this class changes it.
 */
public final class SiteExtractor implements InputCallback, MuxerTarget, EventTracker, StringMatcher, TrackPredicate, EntryAdapter, ByteCountListener, RuleMatcher, RequestProvider, RemoteConfigSource, ErrorLogger, BinaryReader, ILoggerFactory {
    // Selects which behaviour the shared methods use.
    public int mode;

    /**
     * Returns 0 whatever the mode; the branch for mode 14 gives the same value as the default.
     */
    @Override
    public final int getState() {
        switch (this.mode) {
            case 14:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Builds a detached copy of a stored record. Mode 7 reads obj as a TaskSummary and creates a
     * new one with the same eight field values. Any other mode reads obj as a TaskRef. Passing the
     * other type throws ClassCastException from the cast.
     */
    @Override
    public final Object snapshotOf(Object obj) {
        switch (this.mode) {
            case 7:
                TaskSummary taskSummary = (TaskSummary) obj;
                long id = taskSummary.id;
                int videoServer = taskSummary.type;
                String url = taskSummary.url;
                int displayName = taskSummary.width;
                int score = taskSummary.height;
                int thumbnail = taskSummary.duration;
                int order = taskSummary.quality;
                String itemId = taskSummary.title;
                return new TaskSummary(id, videoServer, url, displayName, score, thumbnail, order, itemId);
            default:
                TaskRef taskRef = (TaskRef) obj;
                long refId = taskRef.id;
                Track track = taskRef.item;
                int title = track.id;
                String initMask = track.codec;
                String initLangCode = track.mimeType;
                String sizeMask = track.language;
                int duration = track.width;
                int trackScore = track.height;
                int trackThumbnail = track.channels;
                int quality = track.sampleRate;
                int bitrate = track.bitrate;
                // A new Track is built field by field, so changing the snapshot's track later does
                // not touch the Track held by the source record.
                Track trackCopy = new Track(title, initMask, initLangCode, sizeMask, duration, trackScore, trackThumbnail, quality, bitrate);
                return new TaskRef(refId, trackCopy);
        }
    }

    @Override
    public final void reset() {
    }

    /**
     * In mode 2 this does nothing. In every other mode it pushes the current isEnabled() result
     * into the crash reporter's settings, saves it as a preference and brings the settings'
     * resolved task into line with it.
     */
    @Override
    public final void init() {
        switch (this.mode) {
            case 2:
                return;
            default:
                CrashReporter crashReporter = CrashReporter.getInstance();
                boolean enabled = isEnabled();
                CrashController controller = crashReporter.controller;
                Boolean enabledValue = enabled;
                CrashSettings crashSettings = controller.settings;
                // The settings object is locked for the whole update, so two init calls cannot
                // interleave the flag write, the preference edit and the task switch.
                synchronized (crashSettings) {
                    if (enabledValue != null) {
                        crashSettings.fromManifest = false;
                    }
                    Boolean collectionEnabled;
                    if (enabledValue != null) {
                        collectionEnabled = enabledValue;
                    } else {
                        AppInfo appInfo = (AppInfo) crashSettings.app;
                        appInfo.ensureActive();
                        collectionEnabled = crashSettings.readDefault(appInfo.context);
                    }
                    crashSettings.collectionEnabled = collectionEnabled;
                    // The flag is also written to shared preferences under the collection key;
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    SharedPreferences.Editor editor = ((SharedPreferences) crashSettings.preferences).edit();
                    if (enabledValue != null) {
                        editor.putBoolean("firebase_crashlytics_collection_enabled", enabledValue);
                    } else {
                        editor.remove("firebase_crashlytics_collection_enabled");
                    }
                    editor.apply();
                    // The inner lock guards `resolved` and `resolvedTask` together. When
                    // collection is on and the task is still open, it completes once and
                    // `resolved` flips to true. When collection is off after having been resolved,
                    // a fresh, uncompleted source replaces it, so anything that fetches the task
                    // afterwards gets one that has not completed.
                    synchronized (crashSettings.lock) {
                        if (crashSettings.isCollectionEnabled()) {
                            if (!crashSettings.resolved) {
                                ((TaskCompletionSource) crashSettings.resolvedTask).complete(null);
                                crashSettings.resolved = true;
                            }
                        } else if (crashSettings.resolved) {
                            crashSettings.resolvedTask = new TaskCompletionSource();
                            crashSettings.resolved = false;
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void flush() {
    }

    /**
     * Copies every field of obj2 into obj in place instead of returning a new object. Mode 7
     * expects two TaskSummary values and any other mode expects two TaskRef values.
     */
    @Override
    public final void update(Object obj, Object obj2) {
        switch (this.mode) {
            case 7:
                TaskSummary taskSummary = (TaskSummary) obj;
                TaskSummary taskSummary2 = (TaskSummary) obj2;
                taskSummary.id = taskSummary2.id;
                taskSummary.type = taskSummary2.type;
                taskSummary.url = taskSummary2.url;
                taskSummary.width = taskSummary2.width;
                taskSummary.height = taskSummary2.height;
                taskSummary.duration = taskSummary2.duration;
                taskSummary.quality = taskSummary2.quality;
                taskSummary.title = taskSummary2.title;
                break;
            default:
                TaskRef taskRef = (TaskRef) obj;
                TaskRef taskRef2 = (TaskRef) obj2;
                taskRef.id = taskRef2.id;
                Track track = taskRef2.item;
                // obj gets its own new Track built from obj2's track fields, so after the update
                // the two records do not share one Track object.
                taskRef.item = new Track(track.id, track.codec, track.mimeType, track.language, track.width, track.height, track.channels, track.sampleRate, track.bitrate);
                break;
        }
    }

    /**
     * Gives the id that stored records are keyed by: TaskSummary.id in mode 7, TaskRef.id
     * otherwise.
     */
    @Override
    public final long keyOf(Object obj) {
        switch (this.mode) {
            case 7:
                return ((TaskSummary) obj).id;
            default:
                return ((TaskRef) obj).id;
        }
    }

    /**
     * Every object passes, whatever the mode.
     */
    @Override
    public final boolean accept(Object obj) {
        return true;
    }

    /**
     * Returns false for any key, so no boolean lookup through this source is ever on.
     */
    @Override
    public final boolean getBoolean(String str) {
        return false;
    }

    /**
     * Returns an empty string for every key in every mode.
     */
    @Override
    public final String getString(String str) {
        switch (this.mode) {
            case 14:
                return "";
            default:
                return "";
        }
    }

    /**
     * Returns 0 in every mode, including mode 14.
     */
    @Override
    public final long getInterstitialInterval() {
        switch (this.mode) {
            case 14:
                return 0L;
            default:
                return 0L;
        }
    }

    /**
     * Gate for the crash-reporting paths (init, recordError and logWarning). Mode 2 is always off;
     * any other mode follows the global reporting flag from StringUtils.
     */
    @Override
    public final boolean isEnabled() {
        switch (this.mode) {
            case 2:
                return false;
            default:
                return StringUtils.isReportingEnabled();
        }
    }

    /**
     * Nothing is sent when reporting is off, and InterruptedException and InterruptedIOException
     * are dropped. A null throwable is also ignored, because of the check inside.
     */
    @Override
    public final void recordError(Throwable th) {
        if (isEnabled() && !(th instanceof InterruptedException) && !(th instanceof InterruptedIOException)) {
            CrashReporter crashReporter = CrashReporter.getInstance();
            if (th != null) {
                CrashHandler crashHandler = crashReporter.controller.handler;
                Thread thread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                // The report is built on the calling thread, so it records the current thread and
                // the time of the call, not of the later background run.
                rt report = new rt(crashHandler, currentTimeMillis, th, thread);
                BackgroundWorker worker = crashHandler.worker;
                // Work is handed to the crash handler's background worker, so recordError returns
                // before the report is processed.
                worker.submit(new ErrorReportTask(worker, report, 7));
            }
        }
    }

    /**
     * Each call returns a new DefaultUrlFilter; both branches are the same.
     */
    @Override
    public final HttpRequest getRequest() {
        switch (this.mode) {
            case 14:
                return new DefaultUrlFilter();
            default:
                return new DefaultUrlFilter();
        }
    }

    /**
     * Does nothing in every mode; the bundle and name are dropped.
     */
    @Override
    public final void logEvent(Bundle bundle, String str) {
        switch (this.mode) {
            case 0:
                return;
            default:
        }
    }

    /**
     * Does nothing in every mode; the key and value are dropped.
     */
    @Override
    public final void logParam(String str, String str2) {
        switch (this.mode) {
            case 0:
                return;
            default:
        }
    }

    /**
     * Does nothing in every mode, including modes 3 and 14.
     */
    @Override
    public final void setScreenName(String str) {
        switch (this.mode) {
            case 3:
                return;
            case 14:
                return;
            default:
        }
    }

    /**
     * Every other constructor delegates here, and this is the only place `mode` is set inside the
     * class.
     */
    public SiteExtractor(int mode) {
        this.mode = mode;
    }

    /**
     * The owner argument is not kept; the instance only gets mode 6.
     */
    public SiteExtractor(ExtractorOwner owner) {
        this(6);
    }

    /**
     * The argument is not kept; the instance only gets mode 5.
     */
    public SiteExtractor(kd1 kd) {
        this(5);
    }

    // Host-matching modes 11 to 14 are kept, anything else falls back to mode 10.
    public SiteExtractor(int mode, int variant) {
        // The second argument is not used. For example, (12, 0) keeps mode 12, while (3, 0) or
        // (19, 1) becomes mode 10, whose host test is the first one in matches(String,
        // RequestKey).
        this(mode == 11 || mode == 12 || mode == 13 || mode == 14 ? mode : 10);
    }

    /**
     * The argument is not kept; the instance only gets mode 4.
     */
    public SiteExtractor(Object obj) {
        this(4);
    }

    /**
     * The argument is not kept; the instance only gets mode 15.
     */
    public SiteExtractor(ExtractorSource source) {
        this(15);
    }

    @Override
    public final void logWarning(String str) {
        if (isEnabled()) {
            CrashController controller = CrashReporter.getInstance().controller;
            // The message is stamped with milliseconds since the controller's start time, not with
            // wall-clock time. For example, a controller started at 1000 and a warning at 4500
            // give 3500.
            long elapsed = System.currentTimeMillis() - controller.startTime;
            CrashHandler crashHandler = controller.handler;
            CrashLogEvent logEvent = new CrashLogEvent(crashHandler, elapsed, str);
            // The event is queued on the handler's worker, so the call returns before the message
            // is stored.
            crashHandler.worker.submit(logEvent);
        }
    }

    @Override
    public final void logException(String str, Exception exc) {
        // The warning is sent first and the error second. Each goes through its own isEnabled()
        // check, and the error step still drops interruption exceptions and null.
        logWarning(str);
        recordError(exc);
    }

    /**
     * A plain suffix test on the host string, so any sub-domain of the listed host also matches.
     * The RequestKey argument is not read. Modes 10 to 13 each have their own suffix, and mode 14
     * and every other mode use the default suffix.
     */
    @Override
    public final boolean matches(String str, RequestKey request) {
        switch (this.mode) {
            case 10:
                return str.endsWith("cfeucdn.com");
            case 11:
                return str.endsWith("dood.video");
            case 12:
                return str.endsWith("cdnsqu.com");
            case 13:
                return str.endsWith("sxyprn.com");
            default:
                return str.endsWith("vtube.network");
        }
    }

    @Override
    public final boolean matches(String str, String prefix) {
        // A prefix test that is the same in every mode. A null str throws NullPointerException,
        // and an empty prefix matches any string.
        return str.startsWith(prefix);
    }

    /**
     * Registration is a no-op, so nothing is ever notified through this object.
     */
    @Override
    public final void addListener(MenuRef menuRef) {
    }

    /**
     * No-op, matching addListener, which keeps no listeners.
     */
    @Override
    public final void removeListener(MenuRef menuRef) {
    }

    /**
     * No-op in every mode.
     */
    @Override
    public final void onCreate() {
    }

    /**
     * The byte count is ignored in every mode.
     */
    @Override
    public final void onBytesRead(int i) {
        switch (this.mode) {
            case 14:
                return;
            default:
        }
    }

    /**
     * Every name and mode gets the same shared no-op logger, so nothing logged through it is kept.
     */
    @Override
    public final Logger getLogger(String str) {
        switch (this.mode) {
            case 0:
                return NopLogger.INSTANCE;
            default:
                return NopLogger.INSTANCE;
        }
    }

    @Override
    public final BinaryWritable read(DataInputStream stream) throws IOException {
        // The read order must match the order the bookmark was written in: two UTF strings, then a
        // bitmap, then an int. A stream that ends early throws IOException.
        String first = stream.readUTF();
        String second = stream.readUTF();
        Bitmap bitmap = ImageItem.readBitmap(stream);
        int value = stream.readInt();
        // The Bookmark constructor takes the int first, then the bitmap, then the two strings in
        // the order they were read.
        return new Bookmark(value, bitmap, first, second);
    }

    /**
     * Ends the entry for line str. If the parse state holds a pending muxer context, str and that
     * context become a PlaylistData appended to the state's entries. A line with nothing pending
     * is dropped.
     */
    @Override
    public final void commitEntry(String str, SegmentContext session, ParseContext listener) {
        ParseState state = (ParseState) session.state;
        MuxerContext pending = (MuxerContext) state.pending;
        if (pending == null) {
            return;
        }
        ((List) state.entries).add(new PlaylistData(str, pending));
        // Pending is cleared so the next line needs its own pending context; without this, one
        // context would pair with several lines.
        state.pending = null;
    }

    /**
     * Turns each string in the array into a RequestKey, resolved against page URL str. Every key
     * shares the one headers map from ResolverUtils.headersFor(str). An empty array gives an empty
     * list.
     */
    public static ArrayList toSourceList(String str, JSONArray array) throws JSONException {
        ArrayList list = new ArrayList(array.length());
        Map headers = ResolverUtils.headersFor(str);
        for (int i = 0; i < array.length(); i++) {
            list.add(new RequestKey(BrowserUtils.resolveUrl(str, array.getString(i)), headers));
        }
        return list;
    }

    public static boolean isValidUrl(String str) {
        // Accepts a non-empty string that is not the word null in any case. For example, "NULL"
        // gives false, "" gives false and "a" gives true.
        return StringUtils.isNotEmpty(str) && (str == null || !str.equalsIgnoreCase("null"));
    }

    /**
     * Takes a snapshot of a finished download task and sends it to DownloadService as a
     * DOWNLOAD_FINISHED_INTERNAL_IND intent, with a second extra saying whether the task was
     * cancelled.
     */
    public static void notifyDownloadFinished(app.download5.DownloadTask download) {
        long id = download.getTaskId();
        boolean stopped;
        // The stopped flag is read while holding the download's own monitor; the other getters are
        // called without it.
        synchronized (download) {
            stopped = download.stopped;
        }
        int state = download.getState();
        int error = download.getErrorCode();
        String fileName = download.getFilePath();
        boolean resumable = download.isCompleted();
        RequestKey request = download.getResponseInfo();
        String directory = download.getOriginalUrl();
        long bytesDownloaded = download.getDownloadedBytes();
        long position = download.getBufferedBytes();
        long realSize = download.getTotalLength();
        long initialPosition = download.getResumeBytes();
        String details = download.getErrorMessage();
        // The getter values go into DownloadTask in constructor order. The thirteenth argument is
        // the fixed value -1L.
        DownloadTask downloadTask = new DownloadTask(id, stopped, state, error, fileName, resumable, request, directory, bytesDownloaded, position, realSize, initialPosition, -1L, details);
        ClassServiceStarter starter = new ClassServiceStarter(DownloadService.class);
        boolean stoppedByUser = download.isCancelled();
        MyApplication application = starter.application;
        Class serviceClass = starter.serviceClass;
        Intent intent = new Intent("DOWNLOAD_FINISHED_INTERNAL_IND", null, application, serviceClass);
        intent.putExtra("DOWNLOAD_PARAM", downloadTask);
        intent.putExtra("DOWNLOAD_STOPPED_BY_USER_PARAM", stoppedByUser);
        // The intent targets the service class through the application context held by the
        // starter.
        starter.startServiceSafely(intent);
    }

    /**
     * Collects the URLs under the key mpd (any case) in stream_data as tertiary items in the first
     * list; the second list is always empty. A missing stream_data object throws JSONException.
     */
    public static LocaleParts parseMpdStreams(String str, JSONObject json) throws JSONException {
        JSONObject streamData = json.getJSONObject("stream_data");
        ArrayList list = new ArrayList(8);
        Iterator<String> keys = streamData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys with an underscore are skipped, so a variant such as mpd_1080 adds nothing
            // here.
            if (!key.contains("_") && key.equalsIgnoreCase("mpd")) {
                JSONArray array = streamData.getJSONArray(key);
                ArrayList items = new ArrayList(array.length());
                Iterator it = toSourceList(str, array).iterator();
                while (it.hasNext()) {
                    items.add(GenericMediaItem.createTertiary((RequestKey) it.next()));
                }
                list.addAll(items);
            }
        }
        List emptyList = Collections.emptyList();
        return new LocaleParts(list, emptyList);
    }

    /**
     * Turns page URL str and its JSON text str2 into a result holding one playlist. The stream
     * parsers run under this same mode, so the instance must have been built with the mode
     * matching the page. Any failure, including a JSON error or an empty stream list, is rethrown
     * as the method's declared exception carrying str.
     */
    public final GenericMultiPlayList parsePlaylist(String str, String str2) throws EpornerException {
        switch (this.mode) {
            case 19:
                try {
                    JSONObject json = new JSONObject(str2);
                    // Mode 19 merges MP4 and HLS streams through ResolverUtils. The playlist id is
                    // the vid field, and optString gives an empty string when it is missing.
                    LocaleParts streams = ResolverUtils.mergeStreams(str, parseMp4Streams(str, json), parseHlsStreams(str, json), new RequestDispatcher(17));
                    String vid = json.optString("vid");
                    RequestKey request = new RequestKey(str);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(new RequestKey(str));
                    builder.a = vid;
                    builder.C = (List) streams.first;
                    builder.D = (List) streams.second;
                    List playlists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playlists == null || playlists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList multiPlayList = new GenericMultiPlayList();
                    multiPlayList.configRequest = request;
                    multiPlayList.playListId = null;
                    multiPlayList.playlists = playlists;
                    return multiPlayList;
                } catch (Exception e) {
                    throw new EpornerException(str, e);
                }
            case 20:
                try {
                    JSONObject json = new JSONObject(str2);
                    // Mode 20 only parses MP4 sources and filters them through ResolverUtils.
                    LocaleParts streams = ResolverUtils.filterStreams(str, parseMp4Streams(str, json), new RequestDispatcher(18));
                    // The playlist id is the path segment after the marker, up to any query string.
                    int markerIndex = str.indexOf("noodlemagazine.com/playlist/");
                    String playlistId;
                    if (markerIndex == -1) {
                        playlistId = "";
                    } else {
                        // 28 is the length of the marker string, so start points at the first
                        // character after it. 63 is the '?' character. For example, a URL ending
                        // with the marker then "abc12?p=2" gives "abc12"; with no '?', the id runs
                        // to the end of the URL.
                        int start = markerIndex + 28;
                        int end = str.indexOf(63, start);
                        playlistId = str.substring(start, end == -1 ? str.length() : end);
                    }
                    RequestKey thumbnail = null;
                    // A missing or bad image field only leaves the thumbnail null; the JSON error
                    // is swallowed so the rest of the playlist still builds.
                    try {
                        if (json.has("image")) {
                            String imageUrl = BrowserUtils.resolveUrl(str, json.getString("image"));
                            if (StringUtils.isNotEmpty(imageUrl)) {
                                thumbnail = new RequestKey(imageUrl);
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                    RequestKey request = new RequestKey(str);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(new RequestKey(str));
                    builder.a = playlistId;
                    builder.C = (List) streams.first;
                    builder.D = (List) streams.second;
                    builder.B = thumbnail;
                    List playlists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playlists == null || playlists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList multiPlayList = new GenericMultiPlayList();
                    multiPlayList.configRequest = request;
                    // Only mode 20 sets a playlist id on the result; the other branches set it to
                    // null.
                    multiPlayList.playListId = playlistId;
                    multiPlayList.playlists = playlists;
                    return multiPlayList;
                } catch (Exception e) {
                    throw new EpornerException(str, e);
                }
            case 21:
                try {
                    JSONObject json = new JSONObject(str2);
                    // Mode 21 merges MP4, HLS and MPD streams, all read from the stream_data
                    // object.
                    LocaleParts streams = ResolverUtils.mergeAllStreams(str, parseMp4Streams(str, json), parseHlsStreams(str, json), parseMpdStreams(str, json), new RequestDispatcher(20));
                    List mainStreams = (List) streams.first;
                    // The title is video_title when present, otherwise the URL of the first main
                    // stream. An empty main list throws IndexOutOfBoundsException here, which the
                    // catch below rethrows.
                    String title = ResolverUtils.stringOrDefault("video_title", ((GenericMediaItem) mainStreams.get(0)).request.url, json);
                    // The thumbnail comes from the thumbnail field inside stream_data, not from
                    // the top-level object.
                    RequestKey thumbnail = ResolverUtils.requestFromJson(str, "thumbnail", json.getJSONObject("stream_data"));
                    RequestKey request = new RequestKey(str);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(new RequestKey(str));
                    builder.c = title;
                    builder.C = mainStreams;
                    builder.D = (List) streams.second;
                    builder.B = thumbnail;
                    List playlists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playlists == null || playlists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList multiPlayList = new GenericMultiPlayList();
                    multiPlayList.configRequest = request;
                    multiPlayList.playListId = null;
                    multiPlayList.playlists = playlists;
                    return multiPlayList;
                } catch (Exception e) {
                    throw new EpornerException(str, e);
                }
            case 22:
                try {
                    JSONObject json = new JSONObject(str2);
                    // Mode 22 merges MP4 and HLS streams from the top-level object and takes the
                    // thumbnail from image_url.
                    LocaleParts streams = ResolverUtils.mergeStreams(str, parseMp4Streams(str, json), parseHlsStreams(str, json), new RequestDispatcher(28));
                    List mainStreams = (List) streams.first;
                    String title = ResolverUtils.stringOrDefault("video_title", ((GenericMediaItem) mainStreams.get(0)).request.url, json);
                    RequestKey thumbnail = ResolverUtils.requestFromJson(str, "image_url", json);
                    RequestKey request = new RequestKey(str);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(new RequestKey(str));
                    builder.c = title;
                    builder.C = mainStreams;
                    builder.D = (List) streams.second;
                    builder.B = thumbnail;
                    List playlists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playlists == null || playlists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList multiPlayList = new GenericMultiPlayList();
                    multiPlayList.configRequest = request;
                    multiPlayList.playListId = null;
                    multiPlayList.playlists = playlists;
                    return multiPlayList;
                } catch (Exception e) {
                    throw new EpornerException(str, e);
                }
            default:
                try {
                    // The default branch reads everything from the data object inside the
                    // response. A missing data object fails the whole parse.
                    JSONObject data = new JSONObject(str2).getJSONObject("data");
                    LocaleParts streams = ResolverUtils.filterStreams(str, parseMp4Streams(str, data), new SwitchDelegate(2));
                    List mainStreams = (List) streams.first;
                    // The first main stream's URL is the title's starting value; it needs at least
                    // one main stream, or the call throws.
                    String title = ((GenericMediaItem) mainStreams.get(0)).request.url;
                    try {
                        // videoTitle is used only when present and not empty or the word null.
                        // Otherwise, or on a JSON error, the title is derived from the stream URL
                        // through ResolverUtils.titleFromUrl.
                        if (data.has("videoTitle") && isValidUrl(data.getString("videoTitle"))) {
                            title = ResolverUtils.stringOrDefault("videoTitle", title, data);
                        } else {
                            title = ResolverUtils.titleFromUrl(title);
                        }
                    } catch (JSONException ignored) {
                        title = ResolverUtils.titleFromUrl(title);
                    }
                    RequestKey thumbnail;
                    try {
                        // The thumbnail is kept only when videoImage passes the same validity
                        // test; otherwise, or on a JSON error, it stays null.
                        if (data.has("videoImage") && isValidUrl(data.getString("videoImage"))) {
                            thumbnail = ResolverUtils.requestFromJson(str, "videoImage", data);
                        } else {
                            thumbnail = null;
                        }
                    } catch (JSONException ignored) {
                        thumbnail = null;
                    }
                    RequestKey request = new RequestKey(str);
                    android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(new RequestKey(str));
                    builder.c = title;
                    builder.C = mainStreams;
                    builder.D = (List) streams.second;
                    builder.B = thumbnail;
                    List playlists = Arrays.asList(new GenericPlayList[]{builder.b()});
                    if (playlists == null || playlists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    GenericMultiPlayList multiPlayList = new GenericMultiPlayList();
                    multiPlayList.configRequest = request;
                    multiPlayList.playListId = null;
                    multiPlayList.playlists = playlists;
                    return multiPlayList;
                } catch (Exception e) {
                    throw new EpornerException(str, e);
                }
        }
    }

    /**
     * Splits a page's HLS sources into two lists whose meaning depends on the mode; the caller
     * passes them to ResolverUtils as a pair.
     */
    public final LocaleParts parseHlsStreams(String str, JSONObject json) throws JSONException {
        LocaleParts localeParts;
        switch (this.mode) {
            case 19:
                // Mode 19 requires a sources object, which throws if missing. With no hls entry,
                // it returns two empty lists instead of failing.
                JSONObject sources = json.getJSONObject("sources");
                if (sources.has("hls")) {
                    JSONObject hls = sources.getJSONObject("hls");
                    ArrayList list = new ArrayList(8);
                    ArrayList list2 = new ArrayList(8);
                    Map headers = ResolverUtils.headersFor(str);
                    Iterator<String> keys = hls.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject source = hls.getJSONObject(key);
                        RequestKey requestKey = new RequestKey(ResolverUtils.urlFromJson(str, "src", source), headers);
                        // The entry keyed auto goes in the first list and every other quality key
                        // in the second, all as secondary items.
                        if (key.equalsIgnoreCase("auto")) {
                            list.add(GenericMediaItem.createSecondary(requestKey));
                        } else {
                            list2.add(GenericMediaItem.createSecondary(requestKey));
                        }
                    }
                    localeParts = new LocaleParts(list, list2);
                } else {
                    List emptyList = Collections.emptyList();
                    List emptyList2 = Collections.emptyList();
                    localeParts = new LocaleParts(emptyList, emptyList2);
                }
                return localeParts;
            case 21:
                JSONObject streamData = json.getJSONObject("stream_data");
                ArrayList list3 = new ArrayList(8);
                ArrayList list4 = new ArrayList(8);
                Iterator<String> streamKeys = streamData.keys();
                while (streamKeys.hasNext()) {
                    String key = streamKeys.next();
                    // Mode 21 puts the plain m3u8 key's URLs in the first list.
                    if (!key.contains("_") && key.equalsIgnoreCase("m3u8")) {
                        JSONArray array = streamData.getJSONArray(key);
                        ArrayList items = new ArrayList(array.length());
                        Iterator it = toSourceList(str, array).iterator();
                        while (it.hasNext()) {
                            items.add(GenericMediaItem.createSecondary((RequestKey) it.next()));
                        }
                        list3.addAll(items);
                        continue;
                    }
                    // Keys like "m3u8_<quality>" hold the per-quality variants.
                    String[] parts = key.split("_");
                    // Splitting on underscore gives exactly two parts only for keys like m3u8_X; a
                    // key such as m3u8_a_b splits into three and is skipped, as is any suffix that
                    // fails isQualityLabel.
                    if (parts.length == 2 && parts[0].equalsIgnoreCase("m3u8") && ResolverUtils.isQualityLabel(parts[1])) {
                        JSONArray array = streamData.getJSONArray(key);
                        ArrayList items = new ArrayList(array.length());
                        Iterator it = toSourceList(str, array).iterator();
                        while (it.hasNext()) {
                            items.add(GenericMediaItem.createSecondary((RequestKey) it.next()));
                        }
                        list4.addAll(items);
                    }
                }
                return new LocaleParts(list3, list4);
            default:
                // The default branch reads the data_encodings array. An entry goes in the first
                // list only if its URL passes the check, contains master.m3u8 and has quality Auto
                // (any case). Other entries passing the check go in the second list, and the rest
                // are dropped.
                JSONArray encodings = json.getJSONArray("data_encodings");
                ArrayList list7 = new ArrayList(8);
                ArrayList list8 = new ArrayList(8);
                Map headers = ResolverUtils.headersFor(str);
                for (int i = 0; i < encodings.length(); i++) {
                    JSONObject encoding = encodings.getJSONObject(i);
                    RequestKey requestKey = new RequestKey(ResolverUtils.urlFromJson(str, "filename", encoding), headers);
                    String url = requestKey.url;
                    String quality = encoding.getString("quality");
                    if (com.bumptech.glide.e_2.l(url) && url.contains("master.m3u8") && quality.equalsIgnoreCase("Auto")) {
                        list7.add(GenericMediaItem.createSecondary(requestKey));
                    } else if (com.bumptech.glide.e_2.l(requestKey.url)) {
                        list8.add(GenericMediaItem.createSecondary(requestKey));
                    }
                }
                return new LocaleParts(list7, list8);
        }
    }

    /**
     * Splits a page's MP4 sources into two lists: the first holds items sized with a parsed
     * quality, and the second holds the rest, whose kind depends on the mode.
     */
    public final LocaleParts parseMp4Streams(String str, JSONObject json) throws JSONException {
        LocaleParts localeParts;
        switch (this.mode) {
            case 19:
                JSONObject sources = json.getJSONObject("sources");
                if (sources.has("mp4")) {
                    JSONObject mp4 = sources.getJSONObject("mp4");
                    ArrayList list = new ArrayList(8);
                    ArrayList list2 = new ArrayList(8);
                    Map headers = ResolverUtils.headersFor(str);
                    Iterator<String> keys = mp4.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject source = mp4.getJSONObject(key);
                        RequestKey requestKey = new RequestKey(ResolverUtils.urlFromJson(str, "src", source), headers);
                        // labelShort wins over the map key when present. The quality text is the
                        // label's prefix up to the index returned by StringUtils.skipDigits.
                        String label = source.has("labelShort") ? source.getString("labelShort") : key;
                        String quality = label.substring(0, StringUtils.skipDigits(0, label));
                        if (ResolverUtils.isQualityLabel(quality)) {
                            list.add(GenericMediaItem.createSized(requestKey, ResolverUtils.parseQuality(quality)));
                        } else if (key.equalsIgnoreCase("auto")) {
                            list2.add(GenericMediaItem.createSecondary(requestKey));
                        } else {
                            list2.add(GenericMediaItem.createPrimary(requestKey));
                        }
                    }
                    localeParts = new LocaleParts(list, list2);
                } else {
                    List emptyList = Collections.emptyList();
                    List emptyList2 = Collections.emptyList();
                    localeParts = new LocaleParts(emptyList, emptyList2);
                }
                return localeParts;
            case 20:
                JSONArray sourceArray = json.getJSONArray("sources");
                ArrayList list3 = new ArrayList(8);
                ArrayList list4 = new ArrayList(8);
                Map headers2 = ResolverUtils.headersFor(str);
                for (int i = 0; i < sourceArray.length(); i++) {
                    JSONObject source = sourceArray.getJSONObject(i);
                    RequestKey requestKey = new RequestKey(ResolverUtils.urlFromJson(str, "file", source), headers2);
                    String label = source.has("label") ? source.getString("label") : "";
                    // In mode 20 an entry is sized only when it has a type of mp4 and a label
                    // passing isQualityLabel; a missing type or label sends it to the second list
                    // as a primary item.
                    if (!source.has("type") || !source.getString("type").equalsIgnoreCase("mp4") || !ResolverUtils.isQualityLabel(label)) {
                        list4.add(GenericMediaItem.createPrimary(requestKey));
                    } else {
                        list3.add(GenericMediaItem.createSized(requestKey, ResolverUtils.parseQuality(label)));
                    }
                }
                return new LocaleParts(list3, list4);
            case 21:
                JSONObject streamData = json.getJSONObject("stream_data");
                ArrayList list5 = new ArrayList(8);
                Iterator<String> streamKeys = streamData.keys();
                while (streamKeys.hasNext()) {
                    String key = streamKeys.next();
                    // Mode 21 takes only underscore-free keys that pass isQualityLabel. Every URL
                    // under such a key gets that key's parsed quality, and the second list is
                    // always empty.
                    if (!key.contains("_") && ResolverUtils.isQualityLabel(key)) {
                        int quality = ResolverUtils.parseQuality(key);
                        Iterator it = toSourceList(str, streamData.getJSONArray(key)).iterator();
                        while (it.hasNext()) {
                            list5.add(GenericMediaItem.createSized((RequestKey) it.next(), quality));
                        }
                    }
                }
                List emptyList3 = Collections.emptyList();
                return new LocaleParts(list5, emptyList3);
            case 22:
                JSONArray encodings = json.getJSONArray("data_encodings");
                ArrayList list6 = new ArrayList(8);
                ArrayList list7 = new ArrayList(8);
                Map headers3 = ResolverUtils.headersFor(str);
                for (int i = 0; i < encodings.length(); i++) {
                    JSONObject encoding = encodings.getJSONObject(i);
                    RequestKey requestKey = new RequestKey(ResolverUtils.urlFromJson(str, "filename", encoding), headers3);
                    String quality = encoding.getString("quality");
                    String extension = com.bumptech.glide.e_2.f(requestKey.url);
                    // Mode 22 keeps only URLs whose extension is a media type other than m3u8 or
                    // mpd, so playlist and manifest files are dropped here and left to the HLS and
                    // MPD parsers.
                    if (FileTypes.isMediaFile(extension) && !extension.equalsIgnoreCase("m3u8") && !extension.equalsIgnoreCase("mpd")) {
                        if (ResolverUtils.isQualityLabel(quality)) {
                            list6.add(GenericMediaItem.createSized(requestKey, ResolverUtils.parseQuality(quality)));
                        } else {
                            list7.add(GenericMediaItem.createPrimary(requestKey));
                        }
                    }
                }
                return new LocaleParts(list6, list7);
            default:
                String extension = "";
                ArrayList list8 = new ArrayList(8);
                ArrayList list9 = new ArrayList(8);
                Map headers4 = ResolverUtils.headersFor(str);
                // All four fields are read with getString, so a missing one throws JSONException
                // and fails the whole parse.
                String videoType = json.getString("videoType");
                String videoUrl = json.getString("videoUrl");
                String lowUrl = json.getString("lowUrl");
                String highUrl = json.getString("highUrl");
                // The extension comes from the MIME type, and an empty mapping leaves it as the
                // empty string, which takes the sized branch below.
                String typeExtension = DownloadUtils.getExtensionForMimeType(videoType);
                if (StringUtils.isNotEmpty(typeExtension)) {
                    extension = typeExtension;
                }
                // The main URL becomes secondary for m3u8, tertiary for mpd and otherwise sized
                // with the fixed quality value -2.
                if (extension.equalsIgnoreCase("m3u8")) {
                    list8.add(GenericMediaItem.createSecondary(new RequestKey(BrowserUtils.resolveUrl(str, videoUrl), headers4)));
                } else if (extension.equalsIgnoreCase("mpd")) {
                    list8.add(GenericMediaItem.createTertiary(new RequestKey(BrowserUtils.resolveUrl(str, videoUrl), headers4)));
                } else {
                    list8.add(GenericMediaItem.createSized(new RequestKey(BrowserUtils.resolveUrl(str, videoUrl), headers4), -2));
                }
                // The low and high URLs are each added as primary items only when they pass
                // isValidUrl, so a JSON value of "null" is skipped.
                if (isValidUrl(lowUrl)) {
                    list9.add(GenericMediaItem.createPrimary(new RequestKey(BrowserUtils.resolveUrl(str, lowUrl), headers4)));
                }
                if (isValidUrl(highUrl)) {
                    list9.add(GenericMediaItem.createPrimary(new RequestKey(BrowserUtils.resolveUrl(str, highUrl), headers4)));
                }
                return new LocaleParts(list8, list9);
        }
    }

    @Override
    public final String resolveUrl(String str, URL url) {
        switch (this.mode) {
            case 0:
                {
                    boolean empty = StringUtils.isEmpty(str);
                    String resolved = "";
                    if (!empty) {
                        if (!BrowserUtils.isAbsoluteUrl(str)) {
                            try {
                                str = new URL(url, str).toString();
                            } catch (MalformedURLException e) {
                                BrowserUtils.logThrowable(e);
                                str = "";
                            }
                        }
                        resolved = str;
                    }
                    return resolved;
                }
            default:
                try {
                    // In the other modes, empty input throws on purpose so the catch below logs it
                    // and str comes back as given.
                    if (StringUtils.isEmpty(str)) {
                        throw new MalformedURLException(str);
                    }
                    // An absolute str is parsed alone and a relative one against the base; both
                    // are then passed with the base to UrlUtils.toUrlString. On a
                    // MalformedURLException the original str is returned.
                    str = UrlUtils.toUrlString(url, BrowserUtils.isAbsoluteUrl(str) ? new URL(str) : new URL(url, str));
                } catch (MalformedURLException e) {
                    BrowserUtils.logThrowable(e);
                }
                return str;
        }
    }
}
