/*
 * Passes the source type, bitmap, image URL and URL key unchanged to ImageItem, adding no behavior
 * of its own.
 */
package thumbnail;

import android.graphics.Bitmap;

import thumbnail.image.ImageItem;

public final class BitmapImageItem extends ImageItem {
    public BitmapImageItem(int imageSourceType, Bitmap bitmap, String imageUrl, String imageUrlKey) {
        super(imageSourceType, bitmap, imageUrl, imageUrlKey);
    }
}
