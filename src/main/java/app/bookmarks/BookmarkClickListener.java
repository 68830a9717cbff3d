/*
 * One click listener whose kind picks the action: 0 passes the adapter's bookmarkStore to
 * StringUtils.toggleBookmark and closes the TabManager, 1 flips the adapter between modes 1 and 2,
 * 2 opens a chooser dialog of share targets, and any other kind opens the tapped bookmark. Kinds 0
 * to 2 need a TabManager as owner and the other kinds need a BookmarkAdapter, since each branch
 * casts owner and a wrong owner fails with ClassCastException. The BookmarkAdapter constructor
 * fixes the kind at 3 for row taps. createDialogParams and createFileDialog build dialog settings
 * from the TabManager's activity.
 */
package app.bookmarks;

import android.content.Context;
import android.view.View;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import app.bookmarks2.Bookmark;

import app.browser.BaseTabsController;

import app.dialog.DownloadSettingsClickListener;

import app.dialog.OverlayElevationDialogBuilder;
import app.dialog.DialogParams;

import choices.ChoiceClickListener;

import text.StringUtils;

import listener.Listener;

import settings2.AppSettings;

import share.ShareHelper;
import share.ShareTargetAdapter;

public final class BookmarkClickListener implements View.OnClickListener {
	public int kind;
	public final Listener owner;

	/**
	 * Builds a non-modal, dismissible DialogBuilder on the TabManager owner's activity and the
	 * shared AppSettings, carrying the given handler and action; owner must be a TabManager.
	 */
	public DialogParams createDialogParams(BookmarkDialogHandler handler, BookmarkMenuAction action) {
		MasterActivity masterActivity = ((TabManager) owner).activity;
		var params = new dialogs.DialogBuilder();
		params.dismissible = true;
		params.modal = false;
		params.compact = false;
		params.activity = masterActivity;
		params.settings = AppSettings.getInstance();
		params.dismissible = true;
		params.modal = false;
		params.handler = handler;
		params.onDismiss = new androidx.fragment.app.n_2(this, 0);
		params.action = action;
		return params;
	}

	/** The file picker of bookmark import/export below Android 11 (createDialogParams under the name its callers use). */
	public dialogs.DialogBuilder createFileDialog(BookmarkDialogHandler handler, BookmarkMenuAction action) {
		return (dialogs.DialogBuilder) createDialogParams(handler, action);
	}

	@Override
	public void onClick(View view) {

		switch (this.kind) {
			case 0:
				var manager = (TabManager) owner;
				StringUtils.toggleBookmark(manager.adapter.bookmarkStore);
				manager.close();
				break;
			case 1:
				var bookmarkAdapter = ((TabManager) owner).adapter;
				// Any mode other than 2, including the field's initial 0, enters 2; only 2 goes
				// back to 1.
				if (bookmarkAdapter.mode != 2) {
					bookmarkAdapter.setMode(2);
				} else {
					bookmarkAdapter.setMode(1);
				}
				break;
			default:
				var adapter = (BookmarkAdapter) owner;
				// Taps act only in mode 1; in any other mode they are ignored.
				if (adapter.mode == 1) {
					// The row's tag is the Bookmark set by onBindViewHolder.
					var bookmark = (Bookmark) (view.getTag());
					((BaseTabsController) adapter.bookmarkStore).loadUrlInCurrentTab(bookmark.url);
					var tab = ((BaseTabsController) adapter.bookmarkStore).getCurrentTab();
					// activate runs only when a current tab exists; the URL has already been
					// handed to loadUrlInCurrentTab either way.
					if (tab != null) {
						tab.activate();
					}

					var masterActivity = ((TabManager) adapter.fragment.a).activity;
					masterActivity.drawerLayout.c(masterActivity.endMenuView);
				}
				break;
			case 2:
				Object shareTargets = ShareHelper.instance;
				Context context = view.getContext();
				var onTargetSelected = new androidx.fragment.app.n_2(this, 1);
				var builder = new OverlayElevationDialogBuilder(context);
				builder.setTitle(R.string.browserViewContainerBookmarkSyncDialogTitle);
				var targetAdapter = new ShareTargetAdapter();
				targetAdapter.context = context;
				// The chosen target goes to ChoiceClickListener kind 7 together with
				// onTargetSelected built on this listener; the negative button uses
				// DownloadSettingsClickListener kind 0.
				builder.setAdapter(targetAdapter, new ChoiceClickListener(7, onTargetSelected));
				builder.setNegativeButton(R.string.browserViewContainerBookmarkSyncDialogNegativeButton, new DownloadSettingsClickListener(0));
				builder.create().show();
				break;
		}
	}

	public BookmarkClickListener(Listener owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	public BookmarkClickListener(BookmarkAdapter adapter) {
		// Kind 3 matches no case label, so row taps reach the default branch.
		this(adapter, 3);
	}

	public BookmarkClickListener(TabManager manager, int kind) {
		// Maps kind 1 to 1, 2 to 2 and every other value to 0; for example 5 becomes 0, which
		// takes the bookmark-toggle branch.
		this((Listener) manager, kind != 1 ? (kind != 2 ? 0 : 2) : 1);
	}


}
