/*
 * Builds the Intents that drive the download services and starts them through the inherited
 * startServiceSafely, using the inherited application as context. File names are sanitised and
 * resolved inside the configured download directory. HLS and DASH requests get an m3u8 or mpd
 * extension and carry their track descriptions as extras. Requests whose URL matches an
 * unsupported site stop before any intent is built. getDownloadRequest looks a task up in the
 * DownloadStore under LockRegistry.lock and returns its copy() result.
 */
package app.download4;

import android.content.Intent;

import app.browser5.DownloadStore;
import app.browser5.ServiceLocator;
import app.download.scheduler.BaseDownloadService;
import app.download6.FileNameSanitizer;
import app.download6.UnsupportedSites;
import app.extractor.MediaTrack;
import app.extractor.Rendition;
import app.media.files.ExtensionMap;
import app.media.files.FilePaths;
import app.media.files.FileTypes;
import app.model.DownloadTask;
import app.model.SourceLink;
import app.model.TaskProgress;
import app.model3.Track;
import app.service.ServiceStarter;
import app.stream.StreamResolver;
import locks.LockRegistry;
import net.jalvovia.RequestKey;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

import java.io.File;
import java.util.List;

import settings2.AppSettings;

public final class DownloadIntentFactory extends ServiceStarter {

    /**
     * When the cleaned name is empty, the fallback 'video' is used so the path never ends at the
     * directory itself.
     */
    public static String getDownloadPath(String fileName) {
        String cleanFileName = FileNameSanitizer.cleanFileName(fileName);
        if (cleanFileName.length() <= 0) {
            cleanFileName = "video";
        }
        return new File(AppSettings.getDownloadDirectory(), cleanFileName).getAbsolutePath();
    }

    /**
     * Returns null for an unknown id. Lookup and copy both run inside the lock, so they are
     * consistent with other code synchronising on it.
     */
    public static DownloadTask getDownloadRequest(long requestId) {
        DownloadStore downloadStore = ServiceLocator.getDownloadStore();
        DownloadTask copy;
        synchronized (LockRegistry.lock) {
            DownloadTask downloadTask = (DownloadTask) downloadStore.downloads.get(requestId);
            copy = downloadTask != null ? downloadTask.copy() : null;
        }
        return copy;
    }

    /**
     * Private tasks go to BaseDownloadService and all others to DownloadService; the intent
     * carries only the task id.
     */
    public final Intent createDownloadIntent(String action, DownloadTask request) {
        return new Intent(action, null, this.application, request.isPrivate ? BaseDownloadService.class : DownloadService.class).putExtra("DOWNLOAD_ID_PARAM", request.id);
    }

    /**
     * The start intent carries the full target path, the request key and the auxiliary source info
     * under fixed extra names.
     */
    public final Intent createStartIntent(Class serviceClass, String fileName, RequestKey requestKey, SourceLink extension) {
        return new Intent("DOWNLOAD_START_REQ", null, this.application, serviceClass).putExtra("FILEPATH_PARAM", fileName).putExtra("REQUEST_PARAM", requestKey).putExtra("AUX_INFO_PARAM", extension);
    }

    public final void startM3u8Download(Class serviceClass, String fileName, RequestKey requestKey, List playlists, SourceLink extension) {
        // -1 means no unsupported-site message applies; any other value returns without starting a
        // service.
        if (UnsupportedSites.unsupportedMessageRes(requestKey.url) != -1) {
            StreamResolver.buildUrl("a");
            return;
        }
        String extensionName = FilePaths.getExtensionName(fileName);
        ExtensionMap extensionMap = FileTypes.EXTENSIONS;
        // The check is case-insensitive, so 'clip.M3U8' is kept while 'clip.mp4' is renamed to its
        // base name with an m3u8 extension.
        if (!extensionName.equalsIgnoreCase("m3u8")) {
            fileName = FilePaths.appendExtension(FilePaths.getBaseName(fileName), "m3u8");
        }
        Intent startIntent = createStartIntent(serviceClass, getDownloadPath(fileName), requestKey, extension);
        // One TaskProgress per track, in list order. Its fields carry type as index, language as
        // title, width as count, height as errorCode, bitrate as state, rendition kind as progress
        // and URI as message. An empty list yields an empty array.
        TaskProgress[] taskProgressArr = new TaskProgress[playlists.size()];
        for (int i = 0; i < playlists.size(); i++) {
            // Every element must be a MediaTrack, or the cast throws.
            MediaTrack mediaTrack = (MediaTrack) playlists.get(i);
            int i2 = mediaTrack.type;
            Rendition rendition = mediaTrack.rendition;
            String str = rendition.language;
            TaskProgress taskProgress = new TaskProgress();
            taskProgress.index = i2;
            taskProgress.title = str;
            taskProgress.count = mediaTrack.width;
            taskProgress.errorCode = mediaTrack.height;
            taskProgress.state = mediaTrack.bitrate;
            taskProgress.progress = rendition.kind;
            taskProgress.message = rendition.uri;
            taskProgressArr[i] = taskProgress;
        }
        startIntent.putExtra("M3U8_PLAYLISTS_PARAM", taskProgressArr);
        startServiceSafely(startIntent);
    }

    public final void startMpegDashDownload(Class serviceClass, String fileName, RequestKey requestKey, List playlists, SourceLink extension) {
        if (UnsupportedSites.unsupportedMessageRes(requestKey.url) != -1) {
            StreamResolver.buildUrl("a");
            return;
        }
        String extensionName = FilePaths.getExtensionName(fileName);
        ExtensionMap extensionMap = FileTypes.EXTENSIONS;
        // The same extension rule applies, with mpd: 'clip.MPD' is kept, and other names are
        // renamed to base name plus mpd.
        if (!extensionName.equalsIgnoreCase("mpd")) {
            fileName = FilePaths.appendExtension(FilePaths.getBaseName(fileName), "mpd");
        }
        // DASH tracks are sent as a Track array built from the list; an element that isn't a Track
        // makes toArray throw ArrayStoreException.
        startServiceSafely(createStartIntent(serviceClass, getDownloadPath(fileName), requestKey, extension).putExtra("MPEG_DASH_PLAYLIST_IDS_PARAM", (Track[]) playlists.toArray(new Track[0])));
    }
}
