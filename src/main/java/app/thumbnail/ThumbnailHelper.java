/*
 * Produces small thumbnails for local media files and looks up their MediaStore ids. On API 27 and
 * above, video files get a frame grab through SafeMetadataRetriever; below that they use the
 * platform video thumbnail helper. Frame grabs and image thumbnails are cropped to 96 by 96 pixels
 * by scaleThumbnail. findMediaId maps a file path to its row id in a given MediaStore collection,
 * and loadImageThumbnail appends that id to the content URI.
 */
package app.thumbnail;

import ads.overlay.FrameExtractor;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Size;

import java.io.File;
import java.io.IOException;

import compat.ThumbnailCompat;

import prefs.DownloadSettings;

import app.common.MainHandler;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

public final class ThumbnailHelper {
    public static final Uri imageUri;
    public static final Uri videoUri;
    /**
     * findMediaId checks this before running any MediaStore query.
     */
    public final DownloadSettings permissions;

    static {
        Uri imageContent;
        imageContent = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        imageUri = imageContent;
        Uri videoContent = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        videoUri = videoContent;
    }

    public ThumbnailHelper(ContextWrapper contextWrapper) {
        this.permissions = new DownloadSettings(contextWrapper);
    }

    /**
     * Option 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, so the source bitmap may be recycled and
     * must not be used afterwards.
     */
    public static Bitmap scaleThumbnail(Bitmap bitmap) {
        Handler handler = MainHandler.handler;
        return ThumbnailUtils.extractThumbnail(bitmap, 96, 96, 2);
    }

    public static Bitmap createVideoThumbnail(File file) {
        Handler handler = MainHandler.handler;
        Bitmap frame = null;
        int sdk = Build.VERSION.SDK_INT;
        // Below API 27 the platform helper is used instead, and its result is returned without
        // scaling.
        if (sdk >= 27) {
            try {
                SafeMetadataRetriever safeMetadataRetriever = new SafeMetadataRetriever();
                try {
                    safeMetadataRetriever.setDataSource(file.getAbsolutePath());
                    frame = FrameExtractor.extractFrame(safeMetadataRetriever);
                } catch (Throwable t) {
                    // On failure the retriever is released before rethrowing, with any release
                    // error attached as suppressed; the outer catch then logs an Exception.
                    try {
                        safeMetadataRetriever.release();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }
                safeMetadataRetriever.release();
            } catch (Exception e) {
                // Any exception leaves frame null, so the method returns null rather than
                // throwing.
                BrowserUtils.logThrowable(e);
                file.toString();
                StreamResolver.buildUrl("d");
            }
            if (frame != null) {
                return scaleThumbnail(frame);
            }
            return null;
        }
        // Kind 3 is MediaStore.Video.Thumbnails.MICRO_KIND.
        return ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), 3);
    }

    /**
     * The id is appended to uri as a path segment, so id 42 on the image collection ends in /42.
     * The 384 by 384 result is then cropped to 96 by 96, and an IOException returns null.
     */
    public static Bitmap loadImageThumbnail(ContentResolver contentResolver, Uri uri, int id, File file) {
        Bitmap thumbnail;
        try {
            thumbnail = ThumbnailCompat.loadThumbnail(contentResolver, Uri.withAppendedPath(uri, Integer.toString(id)), new Size(384, 384));
            return scaleThumbnail(thumbnail);
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            file.toString();
            StreamResolver.buildUrl("d");
            return null;
        }
    }

    public final int findMediaId(ContentResolver contentResolver, File file, Uri uri) {
        // Without the permission no query runs and -1 is returned, which is the same value as for
        // a file with no MediaStore row.
        if (!this.permissions.hasPermission()) {
            StreamResolver.buildUrl("d");
            return -1;
        }
        // Matches on the _data column against the absolute path; if several rows share it, the
        // first one wins.
        Cursor query = contentResolver.query(uri, new String[]{"_id"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
        int mediaId = -1;
        // A null cursor leaves mediaId at -1.
        if (query != null) {
            try {
                if (query.getCount() != 0) {
                    query.moveToFirst();
                    mediaId = query.getInt(0);
                }
            } catch (Throwable t) {
                try {
                    query.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
        }
        if (query != null) {
            query.close();
        }
        return mediaId;
    }
}
