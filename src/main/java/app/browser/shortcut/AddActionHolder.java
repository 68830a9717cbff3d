/*
 * Holds the trailing action cell's views and the adapter whose state picks its action.
 */
package app.browser.shortcut;

import android.view.View;

public final class AddActionHolder extends ShortCutHolder {
   public final ShortCutAdapter adapter;

   public AddActionHolder(ShortCutAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
   }
}
