/*
 * Holder for a shortcut cell, keeping the adapter whose mode picks its listeners.
 */
package app.browser.shortcut;

import android.view.View;

public final class ShortCutItemHolder extends ShortCutHolder {
   public final ShortCutAdapter adapter;

   public ShortCutItemHolder(ShortCutAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
   }
}
