/*
 * Adds no fields or behavior of its own; its type alone marks an ImageItem entry as a folder.
 */
package thumbnail.image;

import android.graphics.Bitmap;

/**
 * A bookmark folder entry, stored and read in the ImageItem layout.
 */
public final class BookmarkFolder extends ImageItem {
    public BookmarkFolder(int position, Bitmap icon, String title, String url) {
        super(position, icon, title, url);
    }
}
