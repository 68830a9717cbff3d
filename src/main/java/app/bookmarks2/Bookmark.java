/*
 * Holds a mutable bookmark whose identity is its numeric id. equals and hashCode read only id, so
 * editing title, url or icon keeps it equal to an earlier copy. copy builds a new instance from
 * the current fields and shares the same Bitmap object. The five-argument constructor fills the
 * icon from createIcon.
 */
package app.bookmarks2;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import app.favicon.IconRenderer;
import valnonix.apps.vd.R;
import text.StringUtils;

public final class Bookmark {

  public long id;
  public String title;
  public String url;
  public String subtitle;
  public Bitmap icon;
  public int flags;

  public final Bookmark copy() {
    return new Bookmark(id, title, url, subtitle, icon, flags);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || Bookmark.class != o.getClass()) {
      return false;
    }else {
      Bookmark that = (Bookmark) o;
      return StringUtils.equal(this.id, that.id);
    }
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{id});
  }

  public Bookmark(
      long id, String title, String url, String subtitle, Bitmap icon, int flags) {
    this.id = id;
    this.title = title;
    this.url = url;
    this.subtitle = subtitle;
    this.icon = icon;
    this.flags = flags;
  }

  public Bookmark(long id, String title, String url, String subtitle, int flags) {
    this(id, title, url, subtitle, createIcon(title, url), flags);
  }

  /**
   * Draws a rounded letter tile from the first letter of title and url, coloured by that letter,
   * with white text; size and corner radius come from the bookmark dimension resources.
   */
  public static Bitmap createIcon(String title, String url) {
    char firstLetter = IconRenderer.firstLetter(title, url);
    int textSizePx = StringUtils.getDimension(R.dimen.textSize);
    Bitmap bmp = IconRenderer.drawLetterIcon(
        StringUtils.getDimension(R.dimen.browserBookmarkIconSize),
        StringUtils.getDimension(R.dimen.browserBookmarkDefaultIconCornerRadius),
        0, 0, IconRenderer.pickColor(firstLetter),
        String.valueOf(firstLetter), textSizePx, Color.WHITE);
    return bmp;
  }
}
