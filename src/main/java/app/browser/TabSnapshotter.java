/*
 * Renders a browser view into a small RGB_565 bitmap for a tab thumbnail. computeSnapshotSize
 * picks the size and scale from whichever container is showing, and captureSnapshot draws the view
 * at that scale.
 */
package app.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;

import app.stream.StreamResolver;

public final class TabSnapshotter {
  public static final Bitmap.Config SNAPSHOT_CONFIG = Bitmap.Config.RGB_565;
  public Context context;
  public View primaryView;
  public View fallbackView;

  public final ThumbnailSize computeSnapshotSize() {
    // The web view container is measured unless it is hidden and the empty view container is
    // visible.
    View view = primaryView;
    if (view.getVisibility() != View.VISIBLE) {
      View fallback = fallbackView;
      if (fallback.getVisibility() == View.VISIBLE) {
        view = fallback;
      }
    }

    int width;
    int height;
    float scale;
    int thumbWidth;
    int thumbHeight;
    if (view.getResources().getConfiguration().orientation == 1) {
      width = view.getWidth();
      height = view.getHeight();
      scale = 0.25F;
      // Portrait keeps the aspect ratio: 1080 by 1920 gives 270 by 480 at scale 0.25.
      thumbWidth = (int) (width * 0.25F);
      thumbHeight = (int) (height * 0.25F);
    } else {
      // Landscape: a square of half the view height, at most the view width
      width = view.getWidth();
      float viewHeight = view.getHeight();
      scale = 0.5F;
      // For 1920 by 1080, min(1920, 540) gives a 540 by 540 square at scale 0.5.
      thumbWidth = Math.min(width, (int) (viewHeight * 0.5F));
      height = width;
      thumbHeight = thumbWidth;
    }

    ThumbnailSize size;
    // A view not yet laid out has zero size, which yields null and so no snapshot.
    if (width != 0 && height != 0 && thumbWidth != 0 && thumbHeight != 0) {
      size = new ThumbnailSize();
      size.width = thumbWidth;
      size.height = thumbHeight;
      size.scale = scale;
    } else {
      StreamResolver.buildUrl("u");
      size = null;
    }

    return size;
  }

  public final Bitmap captureSnapshot(View browserView) {
    Bitmap snapshot = null;

    try {
      // Scrollbars are hidden only while drawing and are restored in the finally block even if
      // drawing throws.
      browserView.setHorizontalScrollBarEnabled(false);
      browserView.setVerticalScrollBarEnabled(false);

      // The bitmap size comes from the containers, not from browserView itself.
      ThumbnailSize size = computeSnapshotSize();

      if (size != null) {
        // Create a new bitmap with the size of the calculated thumbnail size
        int width = size.width;
        int height = size.height;
        Bitmap.Config config = SNAPSHOT_CONFIG;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);

        // Enable dithering when drawing into an RGB_565 bitmap
        if (config == Bitmap.Config.RGB_565) {
          canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 4));
        }

        float scale = size.scale;
        // Shifting by the scaled scroll offset puts the visible area at the bitmap origin: scrollY
        // 400 at scale 0.25 shifts the drawing up 100.
        float translateX = (float) (-browserView.getScrollX()) * scale;
        int scrollY = browserView.getScrollY();
        float translateY = (float) (-scrollY) * scale;
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        browserView.draw(canvas);

        snapshot = bitmap;
      }
    } finally {
      browserView.setHorizontalScrollBarEnabled(true);
      browserView.setVerticalScrollBarEnabled(true);
    }

    return snapshot;
  }
}
