/*
 * Long-press popup menu for one shortcut cell, whose view tag holds the ShortcutItem.
 * isItemVisible is where each menu id is acted on: it passes the key to addTab or openNewTab,
 * opens an edit dialog, or hides the item and reloads.
 */
package app.browser.shortcut;

import android.view.View;

import app.bookmarks2.ShortcutItem;

import app.browser2.StartPageView;

import app.logging.BrowserUtils;

import app.popup.PopupMenu;

import app.tasks.TaskHandler;

import valnonix.apps.vd.R;

public final class ShortCutMenuHolder extends PopupMenu implements View.OnLongClickListener {
   public final TaskHandler args;
   public final ShortCutAdapter adapter;
   public final View view;

   public ShortCutMenuHolder(ShortCutAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      this.view = view;
      // This TaskHandler with code 22 goes to every edit dialog this menu opens; its primary is
      // set to the item just before each one.
      this.args = new TaskHandler(adapter, 22);
   }

   @Override
   public final int[] getItemIds() {
      return new int[]{R.id.openInNewTab, R.id.openInNewIncognitoTab, R.id.editShortCut, R.id.deleteShortCut};
   }

   @Override
   public final int getLayoutRes() {
      return R.layout.browser_vc_shortcut_more_actions_menu;
   }

   @Override
   public final boolean isItemVisible(int id) {
      View shortcutView = this.view;
      ShortCutAdapter shortCutAdapter = this.adapter;
      // Each known id runs its action here and returns true; an unknown id returns false.
      if(id == R.id.openInNewTab) {
         ShortcutItem shortcutItem = (ShortcutItem)shortcutView.getTag();
         StartPageView startPageView = shortCutAdapter.model;
         String key = shortcutItem.key;
         startPageView.browser.navigator.addTab(key);
      } else if(id == R.id.openInNewIncognitoTab) {
         ShortcutItem shortcutItem = (ShortcutItem)shortcutView.getTag();
         StartPageView startPageView = shortCutAdapter.model;
         String key = shortcutItem.key;
         startPageView.browser.navigator.openNewTab(key);
      } else {
         if(id != R.id.editShortCut) {
            if(id == R.id.deleteShortCut) {
               ShortcutItem deletedItem = (ShortcutItem)shortcutView.getTag();
               TaskHandler editArgs = shortCutAdapter.editArgs;
               ((ShortCutAdapter)editArgs.secondary).hiddenItems.add(deletedItem);
               editArgs.showSnackBar();
               shortCutAdapter.reload();
            } else {
               return false;
            }

            return true;
         }

         ShortcutItem editedItem = (ShortcutItem)shortcutView.getTag();
         TaskHandler dialogArgs = this.args;
         // primary carries the item to the dialog's handler, while the name and key fill the
         // dialog's starting values.
         dialogArgs.primary = editedItem;
         BrowserUtils.createShortcutEditDialog(((ShortCutAdapter)dialogArgs.secondary).activity, R.string.browserViewContainerShortCutEditDialogEditTitle, editedItem.name, editedItem.key, dialogArgs).show();
      }

      return true;
   }

   @Override
   public final boolean onLongClick(View view) {
      // Returning true consumes the long press, so no click follows it.
      this.show();
      return true;
   }
}
