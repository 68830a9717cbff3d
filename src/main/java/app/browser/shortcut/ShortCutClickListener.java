/*
 * Handles clicks on shortcut cells and on the done action. Action 0 loads the tapped view's tagged
 * shortcut key in the current tab through the start page's navigator; any other action sets the
 * adapter's mode to 1 and refreshes.
 */
package app.browser.shortcut;

import android.view.View;

import app.bookmarks2.ShortcutItem;

import app.browser2.StartPageView;

public final class ShortCutClickListener implements View.OnClickListener {
   public int action;
   public final ShortCutAdapter adapter;

   public ShortCutClickListener(ShortCutAdapter adapter, int action) {
      this.action = action;
      this.adapter = adapter;
   }

   public ShortCutClickListener(ShortCutAdapter adapter, int action, int variant) {
      // Any action other than 1 becomes 0, and variant is ignored.
      this(adapter, action != 1?0:1);
   }

   @Override
   public final void onClick(View view) {
      int i = this.action;
      ShortCutAdapter shortcutAdapter = this.adapter;
      if(i == 0) {
         // action 0: open the clicked shortcut
         ShortcutItem shortcutItem = (ShortcutItem)view.getTag();
         StartPageView startPageView = shortcutAdapter.model;
         String key = shortcutItem.key;
         startPageView.browser.navigator.loadUrlInCurrentTab(key);
         return;
      }

      // any other action: leave reorder mode
      if(shortcutAdapter.mode != 1) {
         shortcutAdapter.mode = 1;
         shortcutAdapter.refresh();
      }
   }
}
