/*
 * Concrete ImageItem for one bookmark; it adds nothing to the inherited fields.
 */
package thumbnail.image;

import android.graphics.Bitmap;

public final class Bookmark extends ImageItem {
    public Bookmark(int position, Bitmap icon, String title, String url) {
        super(position, icon, title, url);
    }
}
