/*
 * Returns a bitmap thumbnail for a media store item, choosing the API by SDK level. A missing
 * thumbnail is reported as an IOException rather than a null.
 */
package compat;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import java.io.IOException;

/**
 * The media store's own thumbnail of an item: ContentResolver.loadThumbnail from API 29, the
 * mini thumbnails of the image or video table before.
 */
public final class ThumbnailCompat {
    @SuppressWarnings("deprecation")
    public static Bitmap loadThumbnail(ContentResolver resolver, Uri uri, Size size) throws IOException {
        if (Build.VERSION.SDK_INT >= 29) {
            return resolver.loadThumbnail(uri, size, null);
        }
        // parseId reads the last path segment as the id, so the uri must end in a numeric id.
        long id = ContentUris.parseId(uri);
        // A URI that starts with the video table's address uses the video thumbnails; any other
        // URI is treated as an image.
        Bitmap bitmap = uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())
                ? MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null)
                : MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        if (bitmap == null) {
            throw new IOException("No thumbnail for " + uri);
        }
        return bitmap;
    }
}
