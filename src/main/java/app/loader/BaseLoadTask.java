/*
 * Computes a LoadResult (a mode, a flag and a set of URLs) for one request in the background and
 * reports it back to the LoadManager that started the task. The manager is held only through a
 * weak reference, so a task never keeps it reachable. isActive gates whether a result may still be
 * delivered. resolveSource handles two payload kinds. A Configuration2 is handed to a LinkResolver
 * and this thread blocks until the resolver fills shared sets; anything else is treated as a
 * MediaPlaylist and matched with DownloadUtils. buildFromRecord does the same for a FilterConfig.
 * detach unregisters the task from the manager's runningTasks and prunes finished or cancelled
 * siblings.
 */
package app.loader;

import android.os.AsyncTask;

import config.remote.Callback;

import c2.FilterConfig;


import cb.SubscribeInfo;

import cc.AppInitializer;

import net.jalvovia.RequestKey;

import app.download.util.DownloadUtils;

import text.StringUtils;

import app.extractor.DatabaseAccess;

import app.extractor.SiteExtractor;

import playlist.Configuration2;

import playlist.MediaPlaylist;

import app.resolve.LinkResolver;

import app.video.sites.SiteMatch;

import app.video.parsing.RumbleLiveConstants;

import app.model3.MediaSegment;

import app.model3.Metadata;

import app.model3.ParseException;

import app.download6.UnsupportedSites;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseLoadTask extends AsyncTask {

    public static final int DEFAULT_ID = 0;

    /**
     * When true, resolveSource also puts the request URL itself into the set if it matches one of
     * UnsupportedSites.streamingPaths.
     */
    public final boolean expandable;

    /**
     * Holds the LoadManager; get() returns null once the manager is gone, which isActive and
     * detach treat as "stop".
     */
    public final WeakReference owner;

    /**
     * The request this task resolves; resolveSource tests its url against live markers and site
     * lists.
     */
    public final RequestKey entry;

    public BaseLoadTask(LoadManager manager, RequestKey entry, boolean resolveChildren) {
        owner = new WeakReference(manager);
        this.entry = entry;
        expandable = resolveChildren;
    }

    /**
     * Flattens every track URL of every segment built from the config into one set, so a URL
     * shared by two segments appears once. The mode is DYNAMIC only when config.dynamic is set,
     * and the flag comes from DownloadUtils.hasEncryption. A ParseException from buildSegments
     * propagates to the caller.
     */
    public static LoadResult buildFromRecord(FilterConfig config) throws ParseException {
        HashSet urlSet = new HashSet();
        List<Metadata> segmentList = FilterConfig.buildSegments(config, null);
        Iterator<Metadata> it = segmentList.iterator();
        while (it.hasNext()) {
            Metadata segment = it.next();
            List<MediaSegment> tracks = segment.tracks;
            ArrayList segmentUrls = new ArrayList(tracks.size());
            Iterator<MediaSegment> trackIt = tracks.iterator();
            while (trackIt.hasNext()) {
                MediaSegment track = trackIt.next();
                segmentUrls.add(track.url);
            }
            urlSet.addAll(segmentUrls);
        }
        LoadMode loadMode = LoadMode.STATIC;
        if (config.dynamic) {
            loadMode = LoadMode.DYNAMIC;
        }
        return new LoadResult(loadMode, DownloadUtils.hasEncryption(config), urlSet);
    }

    /**
     * A Configuration2 takes the resolver path; any other object is cast to MediaPlaylist, so a
     * payload of a third type fails with ClassCastException.
     */
    public final LoadResult resolveSource(Object config) {
        boolean hasLiveStr = config instanceof Configuration2;
        RequestKey requestKey = entry;
        LoadResult result;
        if (hasLiveStr) {
            Configuration2 hasLiveFlag = (Configuration2) config;
            String urlStr = requestKey.url;
            List hasLiveStrList = (List) RumbleLiveConstants.LIVE_HLS_MARKERS;
            // A URL containing any live HLS marker short-circuits to a DYNAMIC, unflagged result
            // with no URLs, and the resolver is never started.
            boolean containsAnyScheme = StringUtils.containsAny(urlStr, hasLiveStrList);
            SiteMatch siteMatch = null;
            if (containsAnyScheme) {
                siteMatch = StringUtils.containsAny(urlStr, hasLiveStrList) ? SiteMatch.MATCHED : null;
            }
            if (siteMatch != null) {
                result = new LoadResult(LoadMode.DYNAMIC, false, new HashSet());
            } else {
                HashSet mediaTypeString = new HashSet();
                HashSet hasLiveStrSet = new HashSet();
                HashSet urlSets = new HashSet();
                // The synchronized wrappers are what the resolver receives through SubscribeInfo
                // together with playlistExecutor; after the wait, the result is read from the
                // backing sets.
                Set synchronizedMediaTypes = Collections.synchronizedSet(mediaTypeString);
                Set synchronizedHasLive = Collections.synchronizedSet(hasLiveStrSet);
                Set synchronizedUrlSet = Collections.synchronizedSet(urlSets);
                LinkResolver builder = new LinkResolver(new Callback(26, this));
                RequestKey defaultRequestKey = requestKey;
                Configuration2 defaultConfig = hasLiveFlag;
                SubscribeInfo defaultSubscribeInfo = new SubscribeInfo(this, synchronizedMediaTypes, synchronizedHasLive, synchronizedUrlSet);
                builder.resolve(defaultRequestKey, defaultConfig, ExecutorHolder.playlistExecutor, defaultSubscribeInfo);
                // waits up to ten seconds for the resolver to fill the sets
                builder.awaitResolve(10000L);
                LoadMode loadMode = LoadMode.STATIC;
                // The mode is STATIC only if the resolver recorded LoadMode.STATIC. If nothing was
                // recorded, for example when the wait ran out first, the empty set gives DYNAMIC.
                boolean lacksStatic = !mediaTypeString.contains(LoadMode.STATIC);
                if (lacksStatic) {
                    loadMode = LoadMode.DYNAMIC;
                }
                // The flag is set when any Boolean.TRUE was recorded, and the URLs are the backing
                // set itself.
                result = new LoadResult(loadMode, hasLiveStrSet.contains(Boolean.TRUE), urlSets);
            }
        } else {
            MediaPlaylist mediaInfo = (MediaPlaylist) config;
            HashSet matchingItems = new HashSet();
            // With expandable on and a streaming-path match, the request URL itself joins the
            // result; the set absorbs it if selectMatchingItems returns it again.
            if (expandable && StringUtils.matchesAny(requestKey.url, (List) UnsupportedSites.streamingPaths)) {
                matchingItems.add(requestKey.url);
            }
            matchingItems.addAll(DownloadUtils.selectMatchingItems(requestKey.url, mediaInfo, Integer.MAX_VALUE, new SiteExtractor(17), new DatabaseAccess(9)));
            LoadMode loadDefaultMode = LoadMode.STATIC;
            // A MediaPlaylist that has no liveUrl and is not live counts as dynamic; otherwise it is
            // static.
            result = new LoadResult(mediaInfo.liveUrl == null && !mediaInfo.live ? LoadMode.DYNAMIC : loadDefaultMode, AppInitializer.isFlagged(mediaInfo), matchingItems);
        }
        return result;
    }

    /**
     * True only while the task is not cancelled and the manager is still reachable; both
     * onPostExecute paths depend on this before touching the manager.
     */
    public final boolean isActive() {
        WeakReference reference = owner;
        if (!isCancelled()) {
            if (reference.get() == null) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing once the manager is gone. Otherwise it cancels this task unless already
     * cancelled, removes it from runningTasks, and then sweeps the list. The isCancelled guard
     * keeps a second call, arriving via onCancelled, from cancelling again.
     */
    public final void detach() {
        WeakReference reference = owner;
        if (reference.get() == null) {
            return;
        }
        LoadManager manager = (LoadManager) reference.get();
        manager.getClass();
        if (!isCancelled()) {
            cancel(true);
        }
        ArrayList tasks = manager.runningTasks;
        tasks.remove(this);
        // drop tasks that are finished or cancelled
        ArrayList iterator = new ArrayList();
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            BaseLoadTask task = (BaseLoadTask) it.next();
            android.os.AsyncTask.Status status = task.getStatus();
            AsyncTask.Status statusFinished = AsyncTask.Status.FINISHED;
            // A task is kept only if it is neither FINISHED nor cancelled; for example, a RUNNING
            // uncancelled task stays, while a PENDING cancelled one is dropped.
            if (status != statusFinished && !task.isCancelled()) {
                continue;
            }
            iterator.add(task);
        }
        // Removal happens after the loop through a separate list because removing from an
        // ArrayList while iterating it throws ConcurrentModificationException.
        tasks.removeAll(iterator);
    }

    @Override
    public final void onCancelled() {
        detach();
    }
}
