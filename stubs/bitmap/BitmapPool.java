// Stand-in for a part of Glide.
package bitmap;

import android.graphics.Bitmap;

/**
 * Hands out bitmaps for reuse.
 */
public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);
}
