/*
 * Feeds a RecyclerView with the visible shortcuts followed by one extra action cell. reload takes
 * the shortcuts from the shortcut manager in ServiceLocator, drops the ones in hiddenItems and
 * calls refresh; when no manager is there yet it hands loading to an AsyncLoader instead. Binding
 * reads mode: in mode 2 shortcut cells get only a touch listener and a reorder badge, otherwise a
 * click opens the shortcut and a long click shows its menu. The action cell turns into done, add
 * or more actions from the same mode and item count.
 */
package app.browser.shortcut;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import actions.ShortCutAddListener;

import app.bookmarks2.ShortcutItem;

import app.browser2.StartPageView;

import app.files.TaskRunnable;

import app.filelist.AsyncLoader;

import app.filelist.MoreActionsMenu;

import listener.ChangeListener;

import recycler.ItemAdapter;

import recycler.ItemViewHolder;

import app.browser5.ServiceLocator;

import tabs.DelayedTabTask;

import app.tasks.TaskHandler;

import app.common.MainHandler;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import valnonix.apps.vd.R;

public final class ShortCutAdapter extends ItemAdapter implements ChangeListener {
   public Activity activity;
   public TaskHandler editArgs;
   /**
    * Items put here by the menu's delete action are skipped by withoutHidden on every reload; the
    * match uses contains, so it relies on ShortcutItem equality.
    */
   public ArrayList hiddenItems;
   /**
    * Visible shortcuts in display order, replaced as a whole on each reload rather than edited in
    * place.
    */
   public ArrayList items;
   public StartPageView model;
   // 2 while the shortcuts are being reordered
   public int mode;
   /**
    * Makes addPending run at most once per adapter.
    */
   public boolean loaded;
   public View rootView;

   @Override
   public final int getItemCount() {
      // One more than the shortcut count, for the action cell: 3 shortcuts give 4 cells, and an
      // empty list still yields the single action cell.
      return this.items.size() + 1;
   }

   // the cell after the last shortcut is the add / more / done action
   @Override
   public final int getItemViewType(int position) {
      return position == this.items.size()?1:0;
   }

   @Override
   public final void onBindViewHolder(ItemViewHolder holder, final int position) {
      // viewType 1 occurs only at position items.size(), so this branch always indexes inside
      // items.
      if(holder.viewType == 0) {
         ShortCutItemHolder shortCutItemHolder = (ShortCutItemHolder)holder;
         ShortcutItem shortcutItem = (ShortcutItem)this.items.get(position);
         View view = shortCutItemHolder.itemView;
         view.setTag(shortcutItem);
         ShortCutAdapter shortCutAdapter = shortCutItemHolder.adapter;
         if(shortCutAdapter.mode == 2) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            // In reorder mode the click and long-click listeners are removed, so only
            // DelayedTabTask sees gestures on the cell.
            view.setOnTouchListener(new DelayedTabTask(shortCutAdapter, 1, shortCutItemHolder));
         } else {
            view.setOnClickListener(new ShortCutClickListener(shortCutAdapter, 0, 0));
            view.setOnLongClickListener(new ShortCutMenuHolder(shortCutAdapter, view));
            // Clearing the touch listener keeps a recycled view from carrying the reorder handler
            // into normal mode.
            view.setOnTouchListener(null);
         }

         if(shortCutAdapter.mode == 2) {
            shortCutItemHolder.badge.setImageResource(R.drawable.ic_browser_shortcut_badge_reorder);
            shortCutItemHolder.badge.setVisibility(View.VISIBLE);
         } else {
            // The badge is cleared and hidden so a recycled view does not keep showing
            // the reorder badge.
            shortCutItemHolder.badge.setImageDrawable(null);
            shortCutItemHolder.badge.setVisibility(View.GONE);
         }

         String s = shortcutItem.name;
         shortCutItemHolder.title.setText(s);
         Bitmap bitmap = shortcutItem.icon;
         shortCutItemHolder.icon.setImageBitmap(bitmap);
      } else {
         AddActionHolder addActionHolder = (AddActionHolder)holder;
         final ShortCutAdapter actionAdapter = addActionHolder.adapter;
         View actionView = addActionHolder.itemView;
         final View.OnClickListener addShortCutListener;
         // This chain and the two below test the same conditions in the same order, so the
         // listener, label and icon stay matched: 1 shortcut gives add, 2 give more actions, and
         // mode 2 gives done whatever the count.
         if(actionAdapter.mode == 2) {
            addShortCutListener = new ShortCutClickListener(actionAdapter, 1, 0);
         } else if(actionAdapter.items.size() <= 1) {
            addShortCutListener = new ShortCutAddListener(actionAdapter, 0);
         } else {
            addShortCutListener = new MoreActionsMenu(actionAdapter, actionView);
         }

         actionView.setOnClickListener(addShortCutListener);
         final int labelVal;
         if(actionAdapter.mode == 2) {
            labelVal = R.string.browserViewContainerShortCutDoneActionsTxt;
         } else if(actionAdapter.items.size() <= 1) {
            labelVal = R.string.browserViewContainerShortCutAddTxt;
         } else {
            labelVal = R.string.browserViewContainerShortCutMoreActionsTxt;
         }

         addActionHolder.title.setText(labelVal);
         final int iconVal;
         if(actionAdapter.mode == 2) {
            iconVal = R.drawable.ic_browser_shortcut_done;
         } else if(actionAdapter.items.size() <= 1) {
            iconVal = R.drawable.ic_browser_shortcut_add;
         } else {
            iconVal = R.drawable.ic_browser_shortcut_more_actions;
         }

         addActionHolder.icon.setImageResource(iconVal);
      }

   }

   @Override
   public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
      // Both types inflate the same layout and differ only in holder class; onBindViewHolder casts
      // by viewType, so this mapping must agree with getItemViewType.
      if(viewType == 1) {
         View itemView = ViewUtils.inflate(recyclerView, R.layout.browser_vc_shortcut_item, recyclerView, false);
         return new AddActionHolder(this, itemView);
      } else {
         View itemView = ViewUtils.inflate(recyclerView, R.layout.browser_vc_shortcut_item, recyclerView, false);
         return new ShortCutItemHolder(this, itemView);
      }
   }

   @Override
   public final void onChanged() {
      // Instead of refreshing here, posts a TaskRunnable with code 4 and this adapter to the main
      // handler.
      MainHandler.post(new TaskRunnable(4, this));
   }

   public final void reload() {
      if(ServiceLocator.shortcutManager.get() != null) {
         // The check and set of loaded share one lock, so two concurrent reloads cannot both call
         // addPending.
         synchronized(this) {
            if(!this.loaded) {
               ServiceLocator.getShortcutManager().addPending(this);
               this.loaded = true;
            }
         }

         // The shortcut list is read from the manager on every reload, even when the adapter is
         // already registered.
         this.items = this.withoutHidden(ServiceLocator.getShortcutManager().getShortcuts());
         this.refresh();
      } else {
         // Each call that takes this path creates a new one-thread pool for the loader.
         new AsyncLoader(this).executeOnExecutor(Executors.newFixedThreadPool(1), new Void[0]);
      }

   }

   public final ArrayList withoutHidden(List list) {
      // Copies in source order and leaves the input untouched; an empty list gives an empty
      // result.
      ArrayList arrayList = new ArrayList(list.size());
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         ShortcutItem shortcutItem = (ShortcutItem)iterator.next();
         if(!this.hiddenItems.contains(shortcutItem)) {
            arrayList.add(shortcutItem);
         }
      }

      return arrayList;
   }
}
