/*
 * Receives the loader's callbacks for each kind of media found on a page. Each result is wrapped
 * in a MediaInfo tagged with its kind and passed to add, which skips requests already listed and
 * starts a thumbnail for new ones. A name comes from the page's display name, then from the result
 * URL through ResolverUtils, then from the request URL at add time. onCached can later replace the
 * stored name. Callbacks for URL sets and load events are accepted and do nothing.
 */
package thumbnail;

import java.util.Set;

import app.download.MediaInfo;
import app.presets.ResolverUtils;
import app.loader.CountingSink;
import app.loader.LoadCallback;
import app.loader.LoadManager;
import app.model.SourceLink;
import c2.FilterConfig;
import j3.LoadEvent;
import playlist.Configuration2;
import playlist.MediaPlaylist;
import net.jalvovia.RequestKey;
import playlist.model.MediaBundle;

/**
 * The media found on one tab's pages: the loader resolves the page's requests and delivers each
 * media item here, which lists it once and starts its thumbnail.
 */
public final class MediaCollector extends ThumbnailManager implements LoadCallback {
    public LoadManager loadManager;

    /** The name the page gave, else one from the address the item was found under (its display URL). */
    private static String name(String displayName, String resultUrl) {
        if (displayName != null && !displayName.isEmpty()) {
            return displayName;
        }
        // A null or empty result URL gives null, and add then names the item after its request
        // URL.
        return resultUrl != null && !resultUrl.isEmpty() ? ResolverUtils.titleFromUrl(resultUrl) : null;
    }

    /** Lists a newly found item and loads its thumbnail; an item already listed is kept. */
    public final void add(MediaInfo info) {
        // Duplicates are found by request equality through findItem. A second callback for the
        // same request neither replaces the first item nor starts another thumbnail.
        if (findItem(info.request) == null) {
            // Without a name from the page, the file is named after its address.
            if (info.name == null || info.name.isEmpty()) {
                info.name = app.download6.FileNameSanitizer.fileNameFromUri(info.request.url);
            }
            items.add(info);
            // The loader is picked from this same MediaInfo, so its kind and thumbnail request
            // decide how the frame is obtained.
            loadThumbnail(info);
        }
    }

    @Override
    public void onCached(RequestKey sourceKey, RequestKey thumbnailKey, String displayName) {
        MediaInfo info = findItem(sourceKey);
        // Only an item already listed under the same request is renamed. A null or empty name
        // never erases an existing one.
        if (info != null && displayName != null && !displayName.isEmpty()) {
            info.name = displayName;
        }
    }

    @Override
    public void onGallery(RequestKey mediaKey, Configuration2 gallery, boolean isDynamic, boolean isFlagged, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        // The typed callbacks differ only in the kind tag and the payload they pass. A gallery is
        // tagged as an HLS master playlist.
        add(new MediaInfo(MediaInfo.KIND_HLS_MASTER, mediaKey, gallery, isDynamic, thumbnailKey, name(displayName, resultUrl), originPage));
    }

    @Override
    public void onPlaylist(RequestKey mediaKey, MediaPlaylist playlist, boolean isDynamic, boolean isMature, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        add(new MediaInfo(MediaInfo.KIND_HLS_MEDIA, mediaKey, playlist, isDynamic, thumbnailKey, name(displayName, resultUrl), originPage));
    }

    @Override
    public void onRecord(RequestKey mediaKey, FilterConfig config, boolean isDynamic, boolean isMature, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        add(new MediaInfo(MediaInfo.KIND_DASH, mediaKey, config, isDynamic, thumbnailKey, name(displayName, resultUrl), originPage));
    }

    @Override
    public void onSingle(RequestKey mediaKey, MediaBundle resultData, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        // Static single results are always marked as not dynamic.
        add(new MediaInfo(MediaInfo.KIND_STATIC, mediaKey, resultData, false, thumbnailKey, name(displayName, resultUrl), originPage));
    }

    @Override
    public void onResult(CountingSink downloadSink, RequestKey thumbnailKey, String displayName, SourceLink originPage) {
        // The file itself is the sink's request; its size is the sink's content length (-1 unknown).
        MediaInfo info = new MediaInfo(MediaInfo.KIND_FILE, downloadSink.request, null, false, thumbnailKey, displayName, originPage);
        // Unlike the other callbacks, the display name is used as given, with no result-URL
        // fallback, so add names an unnamed file after its request URL.
        info.size = downloadSink.contentLength;
        add(info);
    }

    @Override
    public void onUrlsReady(Set<String> urls) {
    }

    @Override
    public void onEvent(LoadEvent event) {
    }
}
