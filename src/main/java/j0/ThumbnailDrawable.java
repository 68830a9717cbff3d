/*
 * Wraps a thumbnail bitmap as a drawable for one found media item.
 */
package j0;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The drawable a found media item shows as its thumbnail.
 */
public final class ThumbnailDrawable extends BitmapDrawable {
    public ThumbnailDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /** Smooths the small bitmap when it is drawn at another size. */
    public void setup() {
        // The constructor does not set these, so callers call this method once before the drawable
        // is shown.
        setAntiAlias(true);
        setFilterBitmap(true);
    }
}
