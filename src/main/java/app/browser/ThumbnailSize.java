/*
 * Holds a thumbnail's pixel size and draw scale, as returned by computeSnapshotSize.
 */
package app.browser;

public final class ThumbnailSize {
  public float scale;
  public int width;
  public int height;

  public ThumbnailSize(int width, float scale, int height) {
    this.scale = scale;
    this.width = width;
    this.height = height;
  }

  public ThumbnailSize() {}
}
