/*
 * Makes a list thumbnail for one file when called. The file's extension chooses the path. Video
 * and image files first ask the media store through the loader's helper and fall back to reading
 * the file. Any other type gets the placeholder straight away. Only real thumbnails reach the
 * loader's cache, so a miss is tried again on the next call.
 */
package jobs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.Callable;

import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;
import app.thumbnail.ThumbnailHelper;
import app.thumbnail.ThumbnailLoader;

/**
 * Kind 2: makes the list thumbnail of a video or image file, from the media store when it knows
 * the file, else from the file itself, and keeps it in the loader's cache. Gives the placeholder
 * when no thumbnail can be made.
 */
public final class ThumbnailCallable implements Callable {
    public final ThumbnailLoader loader;
    public final File file;
    public final Drawable placeholder;
    public final int kind;

    public ThumbnailCallable(ThumbnailLoader loader, File file, Drawable placeholder, int kind) {
        this.loader = loader;
        this.file = file;
        this.placeholder = placeholder;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String extension = FilePaths.getExtensionName(this.file.getName());
        Bitmap bitmap = null;
        if (FileTypes.isType(extension, FileType.VIDEO)) {
            bitmap = fromMediaStore(ThumbnailHelper.videoUri);
            if (bitmap == null) {
                // Used when the media store has no row for the file or no thumbnail for it: the
                // frame comes from the video file itself.
                bitmap = ThumbnailHelper.createVideoThumbnail(this.file);
            }
        } else if (FileTypes.isType(extension, FileType.IMAGE)) {
            bitmap = fromMediaStore(ThumbnailHelper.imageUri);
            if (bitmap == null) {
                bitmap = decodeImage();
            }
        }
        if (bitmap == null) {
            return this.placeholder;
        }
        Drawable drawable = new BitmapDrawable(this.loader.resources, bitmap);
        // The cache key is the File object itself.
        this.loader.imageCache.put(this.file, drawable);
        return drawable;
    }

    private Bitmap fromMediaStore(Uri table) {
        int id = this.loader.thumbnailHelper.findMediaId(this.loader.contentResolver, this.file, table);
        // findMediaId gives -1 when the store has no row for the file. The null result then sends
        // the caller to its fallback.
        return id == -1 ? null : ThumbnailHelper.loadImageThumbnail(this.loader.contentResolver, table, id, this.file);
    }

    /** Decodes the image at a power-of-two reduction that keeps it at least 96 pixels wide. */
    private Bitmap decodeImage() {
        String path = this.file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again still leaves both sides at least 96. For example,
        // 1000x800 goes 1, 2, 4, 8 and stops there because 1000/16 is 62, so the decode is about
        // 125x100. An unreadable file reports -1 dimensions and keeps sample 1.
        while (options.outWidth / (sample * 2) >= 96 && options.outHeight / (sample * 2) >= 96) {
            sample *= 2;
        }
        // New options clear the bounds-only flag, so the second decode loads pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode gives null, which ends in the placeholder.
        return bitmap == null ? null : ThumbnailHelper.scaleThumbnail(bitmap);
    }
}
