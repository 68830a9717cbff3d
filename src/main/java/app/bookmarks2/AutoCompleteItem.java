/*
 * Holds one autocomplete suggestion: a type code, an editable title, an icon, and an address
 * stored under both key and url. Equality and hashing look only at key, so two suggestions with
 * the same address are equal whatever their title or type. The three-argument constructor draws a
 * letter icon sized by the autocomplete dimension resources and passes it to the four-argument
 * constructor.
 */
package app.bookmarks2;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

import app.favicon.IconRenderer;
import valnonix.apps.vd.R;
import text.StringUtils;

public final class AutoCompleteItem {

  public final Bitmap icon;
  public final String key;
  /** The page address (key under the name the suggestion list reads). */
  public final String url;
  public String title;
  public int type;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || AutoCompleteItem.class != o.getClass()) {
      return false;
    }else {
      AutoCompleteItem that = (AutoCompleteItem) o;
      return StringUtils.equal(this.key, that.key);
    }
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{key});
  }

  public AutoCompleteItem(int type, String title, String key) {
    // The first letter is computed twice from title, then key, once to pick the tile colour and
    // once as the drawn text, so both always agree.
    this(type,
        IconRenderer.drawLetterIcon(StringUtils.getDimension(R.dimen.browserAutoCompleteIconSize),
            StringUtils.getDimension(R.dimen.browserAutoCompleteDefaultIconCornerRadius),
            0, 0,
            IconRenderer.pickColor(IconRenderer.firstLetter(title, key)),
            String.valueOf(IconRenderer.firstLetter(title, key)),
            StringUtils.getDimension(R.dimen.textSize), Color.WHITE),
        title, key);
  }

  public AutoCompleteItem(int type, Bitmap icon, String title, String key) {
    this.title = title;
    this.key = key;
    this.url = key;
    this.type = type;
    this.icon = icon;
  }
}
