/*
 * Decides which URLs seen while browsing get loaded, and starts the matching background task.
 * loadIfNeeded rewrites the key, filters it through shouldSkip, builds a referrer, and hands it to
 * loadUrl. loadUrl dispatches by URL kind to media extraction, image, generic or playlist-fetch
 * work on the ExecutorHolder executors. Completed results come back through TaskHandler and
 * ResolveTask, which update the shared dedupe sets: pendingIds (claimed keys), seenKeys (delivered
 * entries), skippedKeys (URLs produced by loads) and knownNames (batch ids). Every path claims a
 * key in pendingIds before starting work, so a second request for the same filtered key is
 * refused. cache maps a source URL to a RenameListener carrying a replacement request and name.
 */
package app.loader;

import app.logging.BrowserUtils;

import b8.ConfigWrapper;

import d2.ExtraEntry;

import app.tasks.TaskHandler;

import net.jalvovia.RequestKey;

import g7.ListCallback;

import app.model.SourceLink;

import gj.RawEntry;

import text.StringUtils;

import hj.CacheEntry;

import hj.HostConfig;

import app.stream.StreamResolver;

import app.extractor.SiteExtractor;

import app.stub.StubVideoConfig;

import app.video.BlankVideoUrls;

import app.player4.ColorAttributes;

import app.video.sites.VideoSiteType;

import app.queue.DownloadQueue;

import playlist.model.GenericMediaItem;

import playlist.model.GenericMultiPlayList;

import playlist.model.GenericPlayList;

import playlist.model.IgnoredPlayList;

import playlist.model.MediaBundle;

import thumbnail.image.ThumbnailUtils;

import extractor.ErrorCode;

import extractor.ExtractorError;

import flags.BitFlags;

import app.dialog.AsyncDialogTask;

import downloadui.DownloadTask;

import app.download6.SiteRules;

import app.download6.UnsupportedSites;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoadManager {

    public static final int DEFAULT_VERSION = 0;

    /**
     * PlaylistFetchTasks started by loadUrl's fallback branch.
     */
    public ArrayList queuedTasks;

    /**
     * Resolve and merge tasks in flight; BaseLoadTask.detach removes each finished task and prunes
     * others that are finished or cancelled.
     */
    public ArrayList runningTasks;

    /**
     * URLs reported by completed loads, already filtered by LoadResult.normalizeUrls; shouldSkip
     * refuses any URL whose filtered form is here.
     */
    public HashSet skippedKeys;

    /**
     * Filtered URLs of entries already delivered; loadEntry answers these with onCached, and
     * ResolveTask delivers a type 1 or 2 entry only once.
     */
    public HashSet seenKeys;

    /**
     * Filtered RequestKeys claimed by a started load; isNotClaimed and loadEntry's scan consult
     * it.
     */
    public HashSet pendingIds;

    public HashSet loadingKeys;

    /**
     * Playlist ids of batches already dispatched by handleBatch.
     */
    public HashSet knownNames;

    public ConfigWrapper cache;

    public TaskHandler listener;

    /**
     * Set by ResolveTask when a delivered result had mode DYNAMIC.
     */
    public boolean loadFinished;

    /**
     * Wraps one key as a playlist holding a single primary item, built through d_2 with its C list
     * set to that one item.
     */
    public static GenericPlayList buildSingleEntry(RequestKey requestKey) {
        android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(requestKey);
        builder.C = Arrays.asList(new GenericMediaItem[]{GenericMediaItem.createPrimary(requestKey)});
        return builder.b();
    }

    /**
     * The page URL becomes the label, and null becomes the empty string; url is always the fixed
     * marker "web_browser". Example: createReferrer(null) gives label "" and url "web_browser".
     */
    public static SourceLink createReferrer(String sourceUrl) {
        SourceLink sourceLink = new SourceLink();
        sourceLink.label = "";
        sourceLink.url = "";
        if (sourceUrl == null) {
            sourceUrl = "";
        }
        sourceLink.label = sourceUrl;
        sourceLink.url = "web_browser";
        return sourceLink;
    }

    /**
     * Records rename info under downloadTask.source, reusing an existing entry so that fields not
     * supplied keep their earlier values. Example: an entry holding name "a" plus a task with a
     * key and empty target keeps "a" and gains the key. extra is first rewritten through c_2.F,
     * and the rewritten key is also stored back on the task.
     */
    public final void updateCache(DownloadTask downloadTask) {
        RequestKey extra = (RequestKey) downloadTask.extra;
        if (extra != null) {
            downloadTask.extra = com.bumptech.glide.c_2.F(extra, "h", HandlerRegistry.handlers);
        }
        ConfigWrapper wrapper = cache;
        String str = (String) downloadTask.source;
        RequestKey requestKey = (RequestKey) downloadTask.extra;
        String str2 = (String) downloadTask.target;
        Map map = (Map) wrapper.entries;
        RenameListener renameListener = (RenameListener) map.get(str);
        if (renameListener == null) {
            renameListener = new RenameListener();
        }
        if (requestKey != null) {
            renameListener.request = requestKey;
        }
        if (StringUtils.isNotEmpty(str2)) {
            renameListener.newName = str2;
        }
        map.put(str, renameListener);
    }

    /**
     * Rewrites every thumbnail and item key in the batch through c_2.F before any dispatch, so all
     * later lookups see the rewritten keys. A batch whose id is already in knownNames is not
     * dispatched. Otherwise each playlist is routed by its decoded type: 0 starts a ResolveTask at
     * once with a MediaBundle of its items; 1 and 2 go through loadEntry; any other value is
     * ignored. An empty id is never recorded, so such batches are dispatched on every call.
     */
    public final void handleBatch(GenericMultiPlayList multiPlayList, SourceLink sourceLink) {

        for (GenericPlayList pl : (List<GenericPlayList>) multiPlayList.playlists) {
            RequestKey old = pl.thumbnailRequest;
            if (old != null) {
                pl.thumbnailRequest = com.bumptech.glide.c_2.F(old, "h", HandlerRegistry.handlers);
            }
            for (GenericMediaItem item : (ArrayList<GenericMediaItem>) pl.mediaItems) {
                item.request = com.bumptech.glide.c_2.F(item.request, "h", HandlerRegistry.handlers);
            }
            for (GenericMediaItem item : (List<GenericMediaItem>) pl.mediaItemsToIgnore) {
                item.request = com.bumptech.glide.c_2.F(item.request, "h", HandlerRegistry.handlers);
            }
        }
        String title = multiPlayList.playListId;

        if (StringUtils.isNotEmpty(title) && knownNames.contains(title)) {
            String url = multiPlayList.configRequest.url;
            StreamResolver.buildUrl("s");
        } else {
            String url = multiPlayList.configRequest.url;
            multiPlayList.toString();
            StreamResolver.buildUrl("s");

            if (StringUtils.isNotEmpty(title)) {
                knownNames.add(title);
            }
            for (GenericPlayList pl : (List<GenericPlayList>) multiPlayList.playlists) {
                switch (BitFlags.decode(pl.mediaTypeCode())) {
                    case 0:
                        // Claiming before startTask makes a repeat of this thumbnail key in the
                        // same or a later batch fail the check.
                        if (isNotClaimed(pl.resolveThumbnailRequest())) {
                            pendingIds.add(UrlParamFilter.applyFilter(pl.resolveThumbnailRequest()));
                            MediaBundle bundle = new MediaBundle();
                            bundle.name = pl.attachedDataId;
                            bundle.items = pl.mediaItems;
                            startTask(pl, bundle, sourceLink);
                        }
                        break;
                    case 1:
                        loadEntry(pl, sourceLink);
                        break;
                    case 2:
                        loadEntry(pl, sourceLink);
                        break;
                }
            }
        }
    }

    /**
     * Has three outcomes. If the filtered URL was already delivered, it starts child merges and
     * reports onCached. If it is already claimed, it starts child merges, merges the thumbnail key
     * and title into the cache entry, and returns. Otherwise it claims the key and starts
     * extraction, and the TaskHandler built around pl receives the result.
     */
    public final void loadEntry(GenericPlayList pl, SourceLink ref) {
        String key = pl.resolveThumbnailRequest().url;
        boolean isDupe = seenKeys.contains(UrlParamFilter.applyFilterToString(key));
        String name = pl.title;
        if (isDupe) {
            startChildTasks(pl);
            listener.onCached(pl.resolveThumbnailRequest(), pl.thumbnailRequest, name);
        } else {
            String diffKey = UrlParamFilter.applyFilterToString(pl.resolveThumbnailRequest().url);
            Iterator it = pendingIds.iterator();
            boolean accepted = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Linear scan comparing the filtered string with the url of each claimed key; the
                // first match marks the entry as already pending.
                if (diffKey.equals(((RequestKey) it.next()).url)) {
                    accepted = false;
                    break;
                }
            }
            if (accepted) {
                pendingIds.add(UrlParamFilter.applyFilter(pl.resolveThumbnailRequest()));
            } else {
                startChildTasks(pl);
                ConfigWrapper w = cache;
                String lookupKey = pl.resolveThumbnailRequest().url;
                RequestKey thumb = pl.thumbnailRequest;
                RenameListener rl = (RenameListener) ((Map) w.entries).get(lookupKey);
                if (rl == null) {
                    rl = new RenameListener();
                }
                if (thumb != null) {
                    rl.request = thumb;
                }
                if (StringUtils.isNotEmpty(name)) {
                    rl.newName = name;
                }
                ((Map) w.entries).put(lookupKey, rl);
                return;
            }

            // Type 1 runs an AsyncDialogTask with a SiteExtractor, and type 2 goes through a
            // DownloadQueue; any other type returns with the key claimed and nothing started.
            int mediaType = BitFlags.decode(pl.mediaTypeCode());
            RequestKey thumbKey = pl.resolveThumbnailRequest();
            if (mediaType != 1) {
                if (mediaType != 2) {
                    return;
                }
                DownloadQueue queue = new DownloadQueue();
                queue.enqueue(thumbKey, new TaskHandler(this, pl, 20), ref, ExecutorHolder.tertiaryExecutor);
            } else {
                SiteExtractor extractor = new SiteExtractor(16);
                RequestKey rKey = pl.resolveThumbnailRequest();
                TaskHandler handler = new TaskHandler(this, pl, 20);
                new AsyncDialogTask(1, rKey, extractor, handler, ref).executeOnExecutor(ExecutorHolder.tertiaryExecutor, new Void[0]);
            }
        }
    }

    /**
     * Starts one PlaylistMergeTask per ignored media item, keyed by that item's request with
     * children enabled. It also starts one per ignored playlist, keyed by the entry's
     * configRequest with children disabled. Each is added to runningTasks before executing so that
     * detach can find it.
     */
    public final void startChildTasks(GenericPlayList pl) {
        for (GenericMediaItem child : (List<GenericMediaItem>) pl.mediaItemsToIgnore) {
            PlaylistMergeTask task = new PlaylistMergeTask(this, child.request, true);
            task.videoSource = child;
            runningTasks.add(task);
            task.executeOnExecutor(ExecutorHolder.tertiaryExecutor, new Void[0]);
        }
        for (IgnoredPlayList list : (List<IgnoredPlayList>) pl.playListsToIgnore) {
            PlaylistMergeTask task = new PlaylistMergeTask(this, pl.configRequest, false);
            task.audioSource = list;
            runningTasks.add(task);
            task.executeOnExecutor(ExecutorHolder.tertiaryExecutor, new Void[0]);
        }
    }


    /**
     * Claims the key, then runs site extraction on a one-item playlist whose item is the secondary
     * form of the key.
     */
    public final void loadImage(RequestKey key, SourceLink ref) {
        if (!isNotClaimed(key)) return;
        pendingIds.add(UrlParamFilter.applyFilter(key));
        SiteExtractor extractor = new SiteExtractor(16);
        android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(key);
        builder.C = Arrays.asList(new GenericMediaItem[]{GenericMediaItem.createSecondary(key)});
        TaskHandler handler = new TaskHandler(this, builder.b(), 20);
        new AsyncDialogTask(1, key, extractor, handler, ref).executeOnExecutor(ExecutorHolder.tertiaryExecutor, new Void[0]);
    }

    /**
     * The order of tests decides the route: a recognised video site wins over the e_2.l and e_2.n
     * checks. Anything unmatched becomes a PlaylistFetchTask on the secondary executor instead of
     * the tertiary one the other routes use.
     */
    public final void loadUrl(RequestKey key, SourceLink ref) {
        StreamResolver.buildUrl("s");
        String url = key.url;
        if (ColorAttributes.detectSiteType(url) != VideoSiteType.UNKNOWN) {
            loadMedia(key, ref);
        } else if (com.bumptech.glide.e_2.l(url)) {
            loadImage(key, ref);
        } else if (com.bumptech.glide.e_2.n(url)) {
            loadGeneric(key, ref);
        } else {
            PlaylistFetchTask task = new PlaylistFetchTask(this, key, ref);
            queuedTasks.add(task);
            task.executeOnExecutor(ExecutorHolder.secondaryExecutor, new Void[0]);
        }
    }

    /**
     * Non-secure URLs are dropped before any rewriting. The skip test runs on the rewritten key,
     * and the cache update happens only after the load has been dispatched.
     */
    public final void loadIfNeeded(String sourceUrl, RequestKey request, DownloadTask downloadTask) {
        if (!BrowserUtils.isSecureUrl(request.url)) return;
        RequestKey resolved = com.bumptech.glide.c_2.F(request, "h", HandlerRegistry.handlers);

        if (shouldSkip(sourceUrl, resolved)) return;

        loadUrl(resolved, createReferrer(sourceUrl));

        if (downloadTask != null) {
            updateCache(downloadTask);
        }
    }

    /**
     * Claims first, so even the UNKNOWN_MEDIA_SITE error path leaves the key claimed and later
     * calls for it return early.
     */
    public final void loadMedia(RequestKey requestKey, SourceLink sourceLink) {
        if (!isNotClaimed(requestKey)) return;
        pendingIds.add(UrlParamFilter.applyFilter(requestKey));
        ListCallback listCallback = new ListCallback(this);
        ThreadPoolExecutor executor = ExecutorHolder.tertiaryExecutor;
        VideoSiteType siteType = ColorAttributes.detectSiteType(requestKey.url);
        if (siteType != VideoSiteType.UNKNOWN) {
            new AsyncDialogTask(3, siteType, requestKey, listCallback, sourceLink).executeOnExecutor(executor, new Void[0]);
        } else {
            listCallback.onError(requestKey, ExtractorError.of(ErrorCode.UNKNOWN_MEDIA_SITE));
        }
    }

    /**
     * Claims the key and queues a download of a one-item playlist holding the tertiary form of the
     * key.
     */
    public final void loadGeneric(RequestKey requestKey, SourceLink sourceLink) {
        if (!isNotClaimed(requestKey)) return;
        pendingIds.add(UrlParamFilter.applyFilter(requestKey));
        DownloadQueue dq = new DownloadQueue();
        List items = Arrays.asList(new GenericMediaItem[]{GenericMediaItem.createTertiary(requestKey)});
        android.support.v4.media.d_2 builder = new android.support.v4.media.d_2(requestKey);
        builder.C = items;
        TaskHandler handler = new TaskHandler(this, builder.b(), 20);
        dq.enqueue(requestKey, handler, sourceLink, ExecutorHolder.tertiaryExecutor);
    }

    // true when the url must not be loaded
    public final boolean shouldSkip(String pageUrl, RequestKey requestKey) {
        String url;
        // Any URL that is not secure, or where either the page or the URL has an unsupported-site
        // message (a result other than -1), is skipped outright.
        if (BrowserUtils.isSecureUrl(requestKey.url) && UnsupportedSites.unsupportedMessageRes(pageUrl) == -1 && UnsupportedSites.unsupportedMessageRes(url = requestKey.url) == -1) {
            String host = BrowserUtils.getUrlHost(pageUrl);
            SiteRules matchedRule = null;
            if (!StringUtils.isEmpty(host)) {
                // The first rule whose hosts match the page host and whose paths do not is the one
                // applied.
                for (SiteRules rule : (Iterable<SiteRules>) UnsupportedSites.siteRules) {
                    if (StringUtils.matchesAny(host, (List) rule.hosts) && !StringUtils.matchesAny(host, (List) rule.paths)) {
                        matchedRule = rule;
                        break;
                    }
                }
            }
            if (matchedRule != null) {
                // A non-empty excludedHosts list acts as an allow list: a URL matching none of its
                // entries is skipped. A URL matching any excludedPaths entry is also skipped.
                if (!matchedRule.excludedHosts.isEmpty() && !StringUtils.matchesAny(url, matchedRule.excludedHosts)) {
                    return true;
                }
                if (!matchedRule.excludedPaths.isEmpty() && StringUtils.matchesAny(url, matchedRule.excludedPaths)) {
                    return true;
                }
            }
            Iterator it = UnsupportedSites.extraHosts.iterator();
            while (it.hasNext()) {
                RawEntry entry = (RawEntry) it.next();
                // Type 0 entries skip URLs on the whitelist unless they are blacklisted. Every
                // other type skips stub video URLs unless the page is on one of the okRuDomains.
                switch (((CacheEntry) entry).type) {
                    case 0:
                        if (StringUtils.containsAny(url, (List) HostConfig.whitelist) && !StringUtils.matchesAny(url, (List) HostConfig.blacklist)) {
                            return true;
                        }
                        break;
                    default:
                        if (StringUtils.matchesAny(url, (List) StubVideoConfig.stubVideoUrls) && !StringUtils.matchesAny(pageUrl, (List) StubVideoConfig.okRuDomains)) {
                            return true;
                        }
                        break;
                }
            }
            for (ExtraEntry miscEntry : (Iterable<ExtraEntry>) UnsupportedSites.miscHosts) {
                miscEntry.getClass();
                if (StringUtils.matchesAny(url, (List) BlankVideoUrls.blankVideoUrls)) {
                    return true;
                }
            }
            // Past all site checks, a URL is loaded only if its filtered form was neither
            // delivered nor produced by an earlier load and it is not a thumbnail URL.
            if (!seenKeys.contains(UrlParamFilter.applyFilterToString(url))
                    && !skippedKeys.contains(UrlParamFilter.applyFilterToString(url))
                    && !ThumbnailUtils.isThumbnailUrl(url)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * entry2, payload and referrer are set before execution because doInBackground and
     * onPostExecute read them; the task is registered in runningTasks so that detach can remove
     * it.
     */
    public final void startTask(GenericPlayList pl, Object source, SourceLink ref) {
        ResolveTask task = new ResolveTask(this, pl.resolveThumbnailRequest(), true);
        task.entry2 = pl;
        task.payload = source;
        task.referrer = ref;
        runningTasks.add(task);
        task.executeOnExecutor(ExecutorHolder.tertiaryExecutor, new Void[0]);
    }

    public final boolean isNotClaimed(RequestKey requestKey) {
        // Compares the filtered form of the key, so two keys whose filtered forms are equal count
        // as one claim.
        return !pendingIds.contains(UrlParamFilter.applyFilter(requestKey)) ? true : false;
    }


    // same check as isNotClaimed
    public final boolean isNotQueued(RequestKey requestKey) {
        return !pendingIds.contains(UrlParamFilter.applyFilter(requestKey)) ? true : false;
    }
}
