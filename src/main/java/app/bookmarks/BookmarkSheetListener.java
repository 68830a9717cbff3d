/*
 * Drawer callbacks for a TabManager, with kind choosing which one reacts. Kind 1 handles the end
 * menu view being detached while the start drawer is open, and returns the adapter to mode 1,
 * leaving reorder mode. Kind 0 handles a slide of the end menu view while the start drawer is
 * closed: it creates the manager and removes the manager's bookmarksDrawerListener from the
 * activity.
 */
package app.bookmarks;

import android.view.View;

import app.ui.search.ViewListenerAdapter;

public class BookmarkSheetListener extends ViewListenerAdapter {
	public final TabManager owner;
	public int kind;


	@Override
	public void onViewDetached(View view) {
		switch (this.kind) {
			case 1:
				var manager = owner;
				if (view == manager.activity.endMenuView && manager.isStartDrawerOpen()) {
					manager.adapter.setMode(1);
				}

			default:
				return;
		}
	}

	@Override
	public void onDrawerSlide(View view, float offset) {
		switch (this.kind) {
			case 0:
				var manager = owner;
				if (view == manager.activity.endMenuView && !manager.isStartDrawerOpen()) {
					manager.create();
					var drawerListener = manager.bookmarksDrawerListener;
					var masterActivity = manager.activity;
					masterActivity.removeDrawerListener(drawerListener);
				}

			default:
		}
	}

	public BookmarkSheetListener(TabManager owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	public BookmarkSheetListener(TabManager owner, int kind, int flags) {
		// flags is ignored; kind 1 stays 1 and every other value becomes 0.
		this(owner, kind != 1 ? 0 : 1);
	}

}
