/*
 * Holds a shortcut with a name, an address key, an editable label, an icon and a position.
 * Equality and hashing use only key, so two shortcuts to one address are equal. title and url are
 * fixed copies of name and key made in the constructor. createIcon draws a letter tile sized by
 * the shortcut dimension resources.
 */
package app.bookmarks2;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import app.favicon.IconRenderer;
import valnonix.apps.vd.R;
import text.StringUtils;

public final class ShortcutItem {

  public Bitmap icon;
  public int position;
  public final String name;
  public String label;
  public final String key;
  /** name and key under the names the suggestion list reads (the shown title, the address). */
  public final String title;
  public final String url;

  public final ShortcutItem copy() {
    // Passes name and key back in, so the constructor derives title and url again; the Bitmap is
    // shared, not redrawn.
    return new ShortcutItem(name, key, label, icon, position);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || ShortcutItem.class != o.getClass()) {
      return false;
    }else {
      ShortcutItem that = (ShortcutItem) o;
      return StringUtils.equal(this.key, that.key);
    }
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{key});
  }

  public ShortcutItem(String name, String key, String label, Bitmap icon, int position) {
    this.name = name;
    this.key = key;
    this.title = name;
    this.url = key;
    this.label = label;
    this.icon = icon;
    this.position = position;
  }

  /**
   * The letter comes from label first, then key, and also picks the tile colour.
   */
  public static Bitmap createIcon(String label, String key) {
    char firstLetter = IconRenderer.firstLetter(label, key);
    int textSizePx = StringUtils.getDimension(R.dimen.textSize);
    Bitmap bmp = IconRenderer.drawLetterIcon(
        StringUtils.getDimension(R.dimen.browserShortCutIconSize),
        StringUtils.getDimension(R.dimen.browserShortCutDefaultIconCornerRadius),
        0, 0, IconRenderer.pickColor(firstLetter),
        String.valueOf(firstLetter), textSizePx, Color.WHITE);
    return bmp;
  }
}
