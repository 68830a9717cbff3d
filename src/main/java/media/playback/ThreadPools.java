/*
 * Opens a downloaded file entry for playback and holds a shared single-thread executor.
 * tryOpenStream handles segmented streams: for an HLS or DASH folder it points the internal player
 * at the playlist file inside it and returns true. Otherwise it returns false so the caller can
 * fall back. openFile uses the internal player for media extensions when the setting allows it,
 * and otherwise picks an external app by extension. When no app can handle the file, it shows a
 * message.
 */
package media.playback;

import app.media.files.FileTypes;

import app.logging.BrowserUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.util.AppInitializer;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

import app.download6.SegmentFiles;

import settings2.AppSettings;

import fileinfo.FileInfo;

import intents.IntentHelper;

import text.StringUtils;

import com.bumptech.glide.c_2;

import app.media.files.FileType;
import app.media.files.FilePaths;

public abstract class ThreadPools {
    /**
     * The pool has one thread, so tasks submitted here run one at a time in submission order.
     */
    public final static ExecutorService executor = Executors.newFixedThreadPool(1);

    public static boolean tryOpenStream(final Activity activity, final FileInfo fileInfo) {
        String mimeType;

        // HLS is checked first, so an entry that reports both HLS and DASH plays as HLS.
        if (fileInfo.isHls()) {
            final File folderPath = fileInfo.file;
            // The entry's file is the stream folder; the player is given the playlist inside that
            // folder, not the folder itself.
            final File contentFile = new File(folderPath.getAbsolutePath(), SegmentFiles.m3u8PlaylistName);

            final String title = AppInitializer.titleFromName(folderPath.getName());
            final Uri contentUri = Uri.fromFile(contentFile);
            mimeType = "application/x-mpegURL";
            final Intent intent = new Intent(activity, VideoPlayerActivity.class);
            intent.setDataAndType(contentUri, mimeType);
            // The title extra is added only when the derived title is not empty.
            if (StringUtils.isNotEmpty(title)) {
                intent.putExtra("MEDIA_TITLE_PARAM", title);
            }
            activity.startActivity(intent);

            return true;
        }

        if (fileInfo.isDash()) {
            final File folderPath = fileInfo.file;
            final File contentFile = new File(folderPath.getAbsolutePath(), SegmentFiles.mpdPlaylistName);

            final String title = AppInitializer.titleFromName(folderPath.getName());
            final Uri contentUri = Uri.fromFile(contentFile);
            mimeType = "application/dash+xml";
            final Intent intent = new Intent(activity, VideoPlayerActivity.class);
            intent.setDataAndType(contentUri, mimeType);
            if (StringUtils.isNotEmpty(title)) {
                intent.putExtra("MEDIA_TITLE_PARAM", title);
            }
            activity.startActivity(intent);

            return true;
        }

        return false;
    }

    public static void openFile(final Activity activity, final FileInfo fileInfo) {
        // The internal player needs both the setting (its default applies when it is unset) and a
        // media extension. Its intent carries the file URI with a null MIME type.
        if (AppSettings.preferences.getBoolean("fileUseInternalPlayer", AppSettings.useInternalPlayerDefault)
                && FileTypes.isMediaFile(FilePaths.getExtensionName(fileInfo.file.getName()))) {

            File file = fileInfo.file;
            final String title = AppInitializer.titleFromName(file.getName());
            final Uri fromFile = Uri.fromFile(file);
            final String mimeType = null;
            final Intent intent = new Intent(activity, VideoPlayerActivity.class);
            intent.setDataAndType(fromFile, mimeType);
            if (StringUtils.isNotEmpty(title)) {
                intent.putExtra("MEDIA_TITLE_PARAM", title);
            }
            activity.startActivity(intent);
        }
        else {
            File file = fileInfo.file;
            try {
                IntentHelper.openWithApp(activity, file, FilePaths.getExtensionName(file.getName()));
            }
            catch (ActivityNotFoundException ex) {
                BrowserUtils.logThrowable(ex);
                final String extensionName = FilePaths.getExtensionName(file.getName());
                final FileType video = FileType.VIDEO;
                final boolean type = FileTypes.isType(extensionName, video);
                int resId = R.string.noAppForFileMsg;
                if (type) {
                    resId = R.string.noVideoPlayerForFileMsg;
                }
                c_2.Q(activity, resId);
            }
        }
    }
}
