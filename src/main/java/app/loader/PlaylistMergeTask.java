/*
 * Gathers, off the UI thread, the URLs linked from a video item and an audio playlist into one set
 * without duplicates. For the video item, the request URL is always kept; media types 2 and 3 are
 * also fetched and parsed, and their links are added through resolveSource or buildFromRecord. The
 * audio playlist is already parsed and is only resolved. The set is wrapped in a LoadResult and
 * normalised. When it is non-empty, it is added to the manager's skippedKeys and passed to the
 * listener.
 */
package app.loader;

import app.extractor.ParseResult;
import app.extractor.SiteExtractor;
import app.logging.BrowserUtils;
import app.model3.DownloadContext;
import app.model3.ParseException;
import app.stream.StreamResolver;
import com.google.android.gms.internal.measurement.o4_2;
import b8.ConfigWrapper;
import c2.FilterConfig;
import flags.BitFlags;
import net.jalvovia.RequestKey;
import net.jalvovia.RequestProvider;
import playlist.Configuration2;
import playlist.Playlist;
import playlist.MediaPlaylist;
import playlist.model.GenericMediaItem;
import playlist.model.IgnoredPlayList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Background task that collects the URLs of a video source and an audio source
 * and hands them to the owning manager and its listener.
 */
public final class PlaylistMergeTask extends BaseLoadTask {

    /**
     * Either field may be null, in which case doInBackground skips it. Both are read on the
     * background thread, so they must be assigned before the task executes.
     */
    public GenericMediaItem videoSource;
    public IgnoredPlayList audioSource;

    @Override
    public final Object doInBackground(Object[] voidParams) {
        Void[] params = (Void[]) voidParams;
        // A set, so a URL found through both the video and audio sources appears only once.
        HashSet<String> mergedSources = new HashSet<>();

        try {
            if (videoSource != null) {
                mergedSources.addAll(collectVideoUrls());
            }
            if (audioSource != null) {
                mergedSources.addAll(collectAudioUrls());
            }
        } catch (ParseException e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.buildUrl("s");
        }

        LoadResult result = new LoadResult(
                LoadMode.UNKNOWN,
                false,
                mergedSources
        );
        result.normalizeUrls();
        return result;
    }

    /**
     * Collects the request URL of the video source and, for media types 2 and 3,
     * the links of the playlist parsed from it.
     */
    public final HashSet<String> collectVideoUrls() throws ParseException {
        HashSet<String> urls = new HashSet<>();

        // always include the raw request URL
        urls.add(videoSource.request.url);

        // Any other media type contributes only its request URL.
        boolean needsExtraction = videoSource.mediaType == 2
                                  || videoSource.mediaType == 3;

        Object playlistRecord = null;

        if (needsExtraction) {
            // The case labels are ordinals obtained from BitFlags, not the raw mediaType values
            // tested above.
            switch (BitFlags.ordinal(videoSource.mediaType)) {
                case 1:
                    SiteExtractor m3u8Extractor = new SiteExtractor(16);
                    ParseResult m3u8Parsed = o4_2.N((RequestProvider) m3u8Extractor, videoSource.request);
                    // A playlist is taken only when the parse reports no error; whichever side of
                    // the Playlist is filled is used.
                    boolean hasError = m3u8Parsed.error != null;
                    Playlist listResult = m3u8Parsed.playlist;
                    if (!hasError && listResult.isLeft()) {
                        playlistRecord = listResult.left;
                    } else if (m3u8Parsed.error == null && listResult.isRight()) {
                        playlistRecord = listResult.right;
                    }
                    break;

                case 2:
                    DownloadContext mpdParseResult = ConfigWrapper.fetch(new SiteExtractor(16), videoSource.request);
                    // A context that reports an error is discarded, so only an error-free fetch
                    // supplies its manifest.
                    if (mpdParseResult.error != null) {
                        mpdParseResult = null;
                    }
                    if (mpdParseResult != null) {
                        playlistRecord = mpdParseResult.manifest;
                    }
                    break;
            }

            // A failed parse is not an error here: the set then holds only the request URL.
            if (playlistRecord == null) {
                String requestUrl = videoSource.request.url;
                StreamResolver.buildUrl("s");
            }
        }

        if (playlistRecord != null) {
            // The same ordinal decides how the record is resolved: case 1 through resolveSource,
            // case 2 through buildFromRecord with a FilterConfig cast. Any other ordinal adds
            // nothing.
            int type = BitFlags.ordinal(videoSource.mediaType);
            Collection<String> parsedUrls;
            switch (type) {
                case 1:
                    LoadResult resolved = resolveSource(playlistRecord);
                    parsedUrls = resolved.urls;
                    break;
                case 2:
                    LoadResult filtered = BaseLoadTask.buildFromRecord((FilterConfig) playlistRecord);
                    parsedUrls = filtered.urls;
                    break;
                default:
                    parsedUrls = Collections.emptySet();
                    break;
            }
            urls.addAll(parsedUrls);
        }

        return urls;
    }

    /**
     * Collects the links of the audio source's playlist, resolved according to its type.
     */
    public final HashSet<String> collectAudioUrls() throws ParseException {
        HashSet<String> urls = new HashSet<>();

        // Cases 0 and 1 both go through resolveSource, with the playlist cast to Configuration2 or
        // MediaPlaylist; case 2 uses buildFromRecord. An unmatched type returns an empty set.
        switch (BitFlags.ordinal(audioSource.playListType)) {
            case 0:
                LoadResult directAudio = resolveSource((Configuration2) audioSource.playlist);
                urls.addAll(directAudio.urls);
                break;
            case 1:
                LoadResult m3uResult = resolveSource((MediaPlaylist) audioSource.playlist);
                urls.addAll(m3uResult.urls);
                break;
            case 2:
                LoadResult mpdResult = BaseLoadTask.buildFromRecord((FilterConfig) audioSource.playlist);
                urls.addAll(mpdResult.urls);
                break;
        }

        return urls;
    }

    @Override
    public final void onPostExecute(Object rawResult) {
        LoadResult result = (LoadResult) rawResult;
        // Nothing is published unless isActive holds and at least one URL was found; detach runs
        // either way.
        if (isActive() && result.urls.size() > 0) {
            LoadManager owner = (LoadManager) this.owner.get();
            Set<String> foundUrls = result.urls;

            // The URLs are added to skippedKeys before the listener is notified.
            owner.skippedKeys.addAll(foundUrls);
            owner.listener.onUrlsReady(foundUrls);
        }
        detach();
    }

    public PlaylistMergeTask(LoadManager manager, RequestKey request, boolean flag) {
        // All arguments pass unchanged to BaseLoadTask; the source fields are set separately.
        super(manager, request, flag);
    }
}
