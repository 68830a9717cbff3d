/*
 * Resolves one GenericPlayList entry in the background and delivers it to the owning LoadManager
 * on completion. The background step gathers URLs from ignored type 1 items, from ignored
 * playlists and from the payload chosen by the entry's decoded type, then filters them. Completion
 * runs only while the task is active. It marks the manager finished on a DYNAMIC result, delivers
 * by type through the manager's listener while updating seenKeys and skippedKeys, and starts merge
 * tasks for the remaining ignored parts. entry2, payload and referrer must be set before
 * execution, as LoadManager.startTask does. The task always detaches at the end.
 */
package app.loader;

import app.logging.BrowserUtils;

import b8.ConfigWrapper;

import cc.AppInitializer;

import c2.FilterConfig;

import app.tasks.TaskHandler;

import net.jalvovia.RequestKey;

import app.model.SourceLink;

import j3.LoadEvent;

import app.stream.StreamResolver;

import playlist.Configuration2;

import playlist.MediaPlaylist;

import playlist.model.GenericMediaItem;

import playlist.model.GenericPlayList;

import playlist.model.IgnoredPlayList;

import playlist.model.MediaBundle;

import app.model3.ParseException;

import flags.BitFlags;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ResolveTask extends BaseLoadTask {

    /**
     * The entry being resolved; its decoded type decides how payload is read.
     */
    public GenericPlayList entry2;
    /**
     * Type 0 expects a MediaBundle, type 1 a Configuration2 or MediaPlaylist, and type 2 a
     * FilterConfig.
     */
    public Object payload;
    public SourceLink referrer;

    public ResolveTask(LoadManager manager, RequestKey key, boolean resolveChildren) { super(manager, key, resolveChildren); }

    @Override
    public final Object doInBackground(Object... params) {
        LoadResult loadResult = new LoadResult();
        HashSet<String> hashSet = new HashSet<>();
        try {
            hashSet.addAll(collectSourceNames());
            hashSet.addAll(collectRelatedUrls());
            loadResult = buildResult();
        } catch (ParseException e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.buildUrl("s");
        }
        loadResult.urls.addAll(hashSet);
        // Merging before normalizing means collector URLs and payload URLs are filtered alike.
        loadResult.normalizeUrls();
        return loadResult;
    }

    /**
     * Keeps only ignored items of mediaType 1; items of types 2 and 3 are instead handed to merge
     * tasks in onPostExecute.
     */
    public final HashSet collectSourceNames() {
        GenericPlayList entry = entry2;
        HashSet<String> hashSet = new HashSet<>(entry.mediaItemsToIgnore.size());
        Iterator it = entry.mediaItemsToIgnore.iterator();
        while (it.hasNext()) {
            GenericMediaItem source = (GenericMediaItem) it.next();
            if (source.mediaType == 1) {
                hashSet.add(source.request.url);
            }
        }
        return hashSet;
    }

    /**
     * The first ParseException stops the loop but keeps the URLs gathered so far; playlist types
     * other than 1 and 2 contribute nothing.
     */
    public final HashSet collectRelatedUrls() {
        HashSet<String> urls = new HashSet<>();
        try {
            Iterator it = entry2.playListsToIgnore.iterator();
            while (it.hasNext()) {
                IgnoredPlayList entry = (IgnoredPlayList) it.next();
                int type = BitFlags.decode(entry.playListType);
                Object playlist = entry.playlist;
                if (type == 1) {
                    urls.addAll(resolveSource((MediaPlaylist) playlist).urls);
                } else if (type == 2) {
                    urls.addAll(BaseLoadTask.buildFromRecord((FilterConfig) playlist).urls);
                }
            }
        } catch (ParseException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("s");
        }
        return urls;
    }

    /**
     * Type 0 lists the bundle's item URLs as STATIC and unflagged. Type 1 goes through
     * resolveSource, which for a Configuration2 can block for the resolver's wait. Type 2 goes
     * through buildFromRecord, and any other type yields the default result.
     */
    public final LoadResult buildResult() throws ParseException {
        int type = BitFlags.decode(entry2.mediaTypeCode());
        LoadMode loadMode = LoadMode.STATIC;
        Object data = payload;
        if (type == 0) {
            MediaBundle bundle = (MediaBundle) data;
            HashSet<String> urls = new HashSet<>(bundle.items.size());
            Iterator it = bundle.items.iterator();
            while (it.hasNext()) {
                GenericMediaItem item = (GenericMediaItem) it.next();
                urls.add(item.request.url);
            }
            return new LoadResult(loadMode, false, urls);
        } else if (type == 1) {
            return resolveSource(data);
        } else {
            if (type != 2) {
                return new LoadResult();
            }
            return BaseLoadTask.buildFromRecord((FilterConfig) data);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        LoadResult resource = (LoadResult) result;
        if (isActive()) {
            LoadMode loadMode = LoadMode.DYNAMIC;
            boolean isDynamic = resource.mode == loadMode;
            Reference reference = owner;
            // A DYNAMIC result marks the manager finished and sends LoadEvent 13 before the entry
            // is delivered.
            if (isDynamic) {
                LoadManager manager = (LoadManager) reference.get();
                manager.loadFinished = true;
                manager.listener.onEvent(new LoadEvent(13));
            }
            GenericPlayList entry = entry2;
            int type = BitFlags.decode(entry.mediaTypeCode());
            String title = entry.title;
            Object mediaData = payload;
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        LoadManager manager = (LoadManager) reference.get();
                        RequestKey key = entry.resolveThumbnailRequest();
                        FilterConfig config = (FilterConfig) mediaData;
                        boolean dynamic = resource.mode == loadMode;
                        boolean flagged = resource.flagged;
                        RequestKey originalKey = entry.thumbnailRequest;
                        String fallback = entry.resolveDisplayUrl();
                        SourceLink linkRef = referrer;
                        Set<String> successUrls = resource.urls;
                        ConfigWrapper wrapper = manager.cache;
                        String videoHost = key.url;
                        // twimg video links are looked up by their resolved video url
                        int twimgIndex = videoHost.indexOf("twimg.com/");
                        if (twimgIndex != -1) {
                            twimgIndex += 10;
                        } else {
                            twimgIndex = -1;
                        }
                        if (twimgIndex != -1 && videoHost.indexOf("video/", twimgIndex) != -1) {
                            videoHost = AppInitializer.getVideoUrl(key);
                        } else {
                            videoHost = key.url;
                        }
                        // The cache lookup yields the replacement thumbnail key and display name
                        // passed to the listener.
                        RenameListener renameListener = wrapper.resolveRename(videoHost, originalKey, title);
                        RequestKey renamedKey = renameListener.request;
                        String resolvedName = renameListener.newName;
                        String normalizedUrl = UrlParamFilter.applyFilterToString(key.url);
                        // Only the first delivery of a filtered URL marks it seen, adds its URLs
                        // to skippedKeys so that shouldSkip ignores them, and calls onRecord then
                        // onUrlsReady; a repeat gets only onCached.
                        if (!manager.seenKeys.contains(normalizedUrl)) {
                            manager.seenKeys.add(UrlParamFilter.applyFilterToString(key.url));
                            manager.skippedKeys.addAll(successUrls);
                            TaskHandler taskHandler = manager.listener;
                            taskHandler.onRecord(key, config, dynamic, flagged, renamedKey, resolvedName, fallback, linkRef);
                            taskHandler.onUrlsReady(successUrls);
                        } else {
                            manager.listener.onCached(key, renamedKey, resolvedName);
                        }
                    }
                } else {
                    // This is type 1; the payload is either a Configuration2 or a MediaPlaylist, and
                    // any other class delivers only the URLs.
                    LoadManager manager = (LoadManager) reference.get();
                    RequestKey key2 = entry.resolveThumbnailRequest();
                    // Despite its name, this holds whether the mode is DYNAMIC and is passed as
                    // the isDynamic argument.
                    boolean isFlagged = resource.mode == loadMode;
                    boolean isFlagged2 = resource.flagged;
                    RequestKey originalKey2 = entry.thumbnailRequest;
                    String fallback2 = entry.resolveDisplayUrl();
                    SourceLink linkRef2 = referrer;
                    Set<String> successUrls2 = resource.urls;
                    ConfigWrapper wrapper2 = manager.cache;
                    String videoHost2 = key2.url;
                    int twimgIndex2 = videoHost2.indexOf("twimg.com/");
                    if (twimgIndex2 != -1) {
                        twimgIndex2 += 10;
                    } else {
                        twimgIndex2 = -1;
                    }
                    if (twimgIndex2 != -1 && videoHost2.indexOf("video/", twimgIndex2) != -1) {
                        videoHost2 = AppInitializer.getVideoUrl(key2);
                    } else {
                        videoHost2 = key2.url;
                    }
                    RenameListener renameListener2 = wrapper2.resolveRename(videoHost2, originalKey2, title);
                    RequestKey key3 = renameListener2.request;
                    String dName = renameListener2.newName;
                    String normalizedUrl2 = UrlParamFilter.applyFilterToString(key2.url);
                    if (!manager.seenKeys.contains(normalizedUrl2)) {
                        manager.seenKeys.add(UrlParamFilter.applyFilterToString(key2.url));
                        manager.skippedKeys.addAll(successUrls2);
                        // A payload of any other class gets neither result call, though
                        // onUrlsReady still runs.
                        if (mediaData instanceof Configuration2) {
                            manager.listener.onGallery(key2, (Configuration2) mediaData, isFlagged, isFlagged2, key3, dName, fallback2, linkRef2);
                        } else if (mediaData instanceof MediaPlaylist) {
                            manager.listener.onPlaylist(key2, (MediaPlaylist) mediaData, isFlagged, isFlagged2, key3, dName, fallback2, linkRef2);
                        }
                        manager.listener.onUrlsReady(successUrls2);
                    } else {
                        manager.listener.onCached(key2, key3, dName);
                    }
                }
            } else {
                LoadManager manager = (LoadManager) reference.get();
                RequestKey primaryKey = entry.resolveThumbnailRequest();
                MediaBundle bundle = (MediaBundle) mediaData;
                RequestKey originalKey3 = entry.thumbnailRequest;
                String resolvedUrl = entry.resolveDisplayUrl();
                SourceLink sourceRef = referrer;
                Set<String> successUrls3 = resource.urls;
                // A bundle's rename lookup is keyed by its name rather than by a URL.
                RenameListener dedupeListener = manager.cache.resolveRename(bundle.name, originalKey3, title);
                // Type 0 has no seenKeys check, so every completion is delivered and marks the URL
                // seen.
                manager.seenKeys.add(UrlParamFilter.applyFilterToString(primaryKey.url));
                manager.skippedKeys.addAll(successUrls3);
                TaskHandler taskHandler2 = manager.listener;
                taskHandler2.onSingle(primaryKey, bundle, dedupeListener.request, dedupeListener.newName, resolvedUrl, sourceRef);
                taskHandler2.onUrlsReady(successUrls3);
            }
            List<GenericMediaItem> loaderGroups = entry.mediaItemsToIgnore;
            ArrayList<GenericMediaItem> pending = new ArrayList<>(loaderGroups.size());
            for (GenericMediaItem part : loaderGroups) {
                int type2 = part.mediaType;
                // Ignored items of media type 2 or 3 are loaded by merge tasks after delivery;
                // type 1 items were already folded into the URLs.
                if (type2 == 2 || type2 == 3) {
                    pending.add(part);
                }
            }
            Iterator mediaIterator = pending.iterator();
            while (mediaIterator.hasNext()) {
                GenericMediaItem media = (GenericMediaItem) mediaIterator.next();
                LoadManager mgr = (LoadManager) reference.get();
                mgr.getClass();
                PlaylistMergeTask mergeTask = new PlaylistMergeTask(mgr, media.request, true);
                mergeTask.videoSource = media;
                mgr.runningTasks.add(mergeTask);
                mergeTask.executeOnExecutor(ExecutorHolder.tertiaryExecutor, new Void[0]);
            }
            Iterator trackIterator = entry.playListsToIgnore.iterator();
            while (trackIterator.hasNext()) {
                IgnoredPlayList track = (IgnoredPlayList) trackIterator.next();
                // playListType is compared undecoded here, unlike the BitFlags.decode used in
                // collectRelatedUrls.
                if (track.playListType == 1) {
                    LoadManager mgr2 = (LoadManager) reference.get();
                    RequestKey audioKey = entry.configRequest;
                    mgr2.getClass();
                    PlaylistMergeTask mergeTask2 = new PlaylistMergeTask(mgr2, audioKey, false);
                    mergeTask2.audioSource = track;
                    mgr2.runningTasks.add(mergeTask2);
                    mergeTask2.executeOnExecutor(ExecutorHolder.tertiaryExecutor, new Void[0]);
                }
            }
        }
        // Runs whether or not the task was active, so the task always leaves runningTasks.
        detach();
    }
}
