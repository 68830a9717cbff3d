/*
 * Holds an entry with an id, title, link, enabled and visible flags, an optional bitmap and an
 * order. Equality and hashing use only id, and incognito is not a separate input but always copies
 * visible.
 */
package app.bookmarks2;

import android.graphics.Bitmap;

import java.util.Arrays;

import text.StringUtils;

public final class IconEntry {

  public final String link;
  public final String title;
  public final int id;
  public final boolean visible;
  public final boolean enabled;
  /** The tab's incognito flag under the name tabs use (visible). */
  public final boolean incognito;
  public Bitmap bitmap;
  public int order;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || IconEntry.class != o.getClass()) {
      return false;
    }else {
      IconEntry that = (IconEntry) o;
      return StringUtils.equal(this.id, that.id);
    }
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{id});
  }

  public IconEntry(
      int id, String title, String link, boolean enabled, boolean visible) {
    // This short form leaves bitmap null and order at zero until a caller assigns them.
    this(id, title, link, enabled, visible, null, 0);
  }

  public IconEntry(int id, String title, String link, boolean enabled, boolean visible, Bitmap bitmap,
                   int order) {
    this.id = id;
    this.title = title;
    this.link = link;
    this.enabled = enabled;
    this.visible = visible;
    this.incognito = visible;
    this.bitmap = bitmap;
    this.order = order;
  }
}
