/*
 * Holds one of two things: an ad-block subscription's four text values, or, as type 2, the three
 * sets a load task fills from the renditions of a master playlist. The constructor that runs
 * decides the role. The string constructor sets type 0, the int one sets every value to the empty
 * string, and the set one sets type 2. onResolved acts only for type 2. For each resolved
 * rendition it adds one load mode, one encryption flag and the matching item URLs, so each set
 * ends up holding the distinct values across all renditions.
 */
package cb;

import java.util.List;
import java.util.Set;

import app.download.util.DownloadUtils;
import app.extractor.DatabaseAccess;
import app.extractor.SiteExtractor;
import app.loader.BaseLoadTask;
import app.resolve.ResolveListener;
import config.remote.Callback;
import net.jalvovia.RequestKey;
import playlist.MediaPlaylist;

/**
 * Two uses of one name.
 * <p>Type 0: an ad-block list subscription read from an "abp:subscribe" link (title, list URL and
 * the optional "requires" list), which BrowserWebViewClient offers in its subscribe dialog.
 * <p>Type 2: the ResolveListener a BaseLoadTask hands to LinkResolver for the renditions of a
 * master playlist; each resolved media playlist adds to the three sets the task reads afterwards
 * (load modes, encrypted flags, segment URLs).
 */
public final class SubscribeInfo implements ResolveListener {
    /** 0 parsed subscription, 1 an empty one, 2 the rendition collector. */
    public final int type;
    public Object title;
    public Object url;
    public Object requiresTitle;
    public Object requiresLocation;

    public final BaseLoadTask task;
    public final Set mediaTypes;
    public final Set hasLive;
    public final Set urls;

    public SubscribeInfo(String title, String url, String requiresTitle, String requiresLocation) {
        this.type = 0;
        this.title = title;
        this.url = url;
        this.requiresTitle = requiresTitle;
        this.requiresLocation = requiresLocation;
        this.task = null;
        this.mediaTypes = null;
        this.hasLive = null;
        this.urls = null;
    }

    /** An empty subscription (all values ""). */
    public SubscribeInfo(int type) {
        this.type = type;
        this.title = "";
        this.url = "";
        this.requiresTitle = "";
        this.requiresLocation = "";
        this.task = null;
        this.mediaTypes = null;
        this.hasLive = null;
        this.urls = null;
    }

    /**
     * title, url and the two requires values stay null in this role.
     */
    public SubscribeInfo(BaseLoadTask task, Set mediaTypes, Set hasLive, Set urls) {
        this.type = 2;
        this.task = task;
        this.mediaTypes = mediaTypes;
        this.hasLive = hasLive;
        this.urls = urls;
    }

    /** Called once per rendition of the master playlist, from the resolver's threads. */
    @Override
    public void onResolved(RequestKey key, MediaPlaylist media, Callback callback) {
        // Other types and null playlists are ignored, so a rendition that failed to resolve adds
        // nothing.
        if (type != 2 || media == null) return;
        // Same decision as BaseLoadTask makes for a single media playlist.
        mediaTypes.add(media.liveUrl == null && !media.live ? app.loader.LoadMode.DYNAMIC : app.loader.LoadMode.STATIC);
        hasLive.add(cc.AppInitializer.isFlagged(media));
        List items = DownloadUtils.selectMatchingItems(key.url, media, Integer.MAX_VALUE, new SiteExtractor(17), new DatabaseAccess(9));
        // Because the target is a Set, an item URL found in several renditions is stored once.
        urls.addAll(items);
    }
}
