/*
 * Long-press menu for one bookmark row; the bookmark is taken from the row view's tag at the
 * moment an item is handled. isItemVisible receives the chosen item id and runs its action: open
 * in a new tab, open through openNewTab for the incognito item, show an edit dialog, or delete.
 * Deletion is deferred: the bookmark goes into the adapter's excluded list, a shared undo message
 * bar is shown and the displayed list is rebuilt without it. As a BitmapCallback it also stores a
 * loaded bitmap as a bookmark's thumbnail.
 */
package app.bookmarks;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import input.InputErrorWatcher;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import app.browser5.ServiceLocator;

import app.bookmarks2.Bookmark;

import app.popup.PopupMenu;

import app.browser.BaseTabsController;

import app.dialog.DismissAwareDialogBuilder;
import app.dialog.DownloadSettingsClickListener;

import app.favicon.BitmapCallback;

import actions.ActionClickListener;

import app.filelist.BackgroundAction;

import dialogs.ShowListener;

import messagebar.MessageBar;

public final class BookmarkItemMenu extends PopupMenu implements View.OnLongClickListener, BitmapCallback {
	public final BookmarkAdapter adapter;
	public final View itemView;

	public BookmarkItemMenu(BookmarkAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		itemView = view;
	}

	@Override
	public boolean isItemVisible(int id) {
		var bookmark = (Bookmark) itemView.getTag();
		var bookmarkAdapter = adapter;
		// Both open items hand the bookmark URL to the tabs controller, then pass the activity's
		// endMenuView to its drawer layout.
		if (id == R.id.openInNewTab) {
			((BaseTabsController) bookmarkAdapter.bookmarkStore).addTab(bookmark.url);
			var masterActivity = ((TabManager) bookmarkAdapter.fragment.a).activity;
			masterActivity.drawerLayout.c(masterActivity.endMenuView);
			return true;
		} else if (id == R.id.openInNewIncognitoTab) {
			((BaseTabsController) bookmarkAdapter.bookmarkStore).openNewTab(bookmark.url);
			var masterActivity = ((TabManager) bookmarkAdapter.fragment.a).activity;
			masterActivity.drawerLayout.c(masterActivity.endMenuView);
			return true;
		} else {
			MasterActivity masterActivity;
			if (id == R.id.editBookmark) {
				// The edit dialog fields start from the bookmark's title and URL, and each field
				// gets an InputErrorWatcher on its layout.
				masterActivity = bookmarkAdapter.activity;
				var builder = new DismissAwareDialogBuilder(masterActivity);
				var view = LayoutInflater.from(masterActivity).inflate(R.layout.browser_vc_dialog_bookmark_edit, null);
				var nameLayout = (TextInputLayout) view.findViewById(R.id.nameInputLayout);
				var nameText = (EditText) nameLayout.findViewById(R.id.name);
				var urlLayout = (TextInputLayout) view.findViewById(R.id.urlInputLayout);
				var urlText = (EditText) urlLayout.findViewById(R.id.url);
				nameText.setText(bookmark.title);
				nameText.addTextChangedListener(new InputErrorWatcher(nameLayout, 1));
				urlText.setText(bookmark.url);
				urlText.addTextChangedListener(new InputErrorWatcher(urlLayout, 1));
				builder.setTitle(R.string.browserViewContainerBookmarkEditDialogTitle);
				builder.redrawOnDismiss = true;
				builder.setView(view);
				builder.setPositiveButton(R.string.browserViewContainerBookmarkEditDialogPositiveButton, new DownloadSettingsClickListener(0));
				builder.setNegativeButton(R.string.browserViewContainerBookmarkEditDialogNegativeButton, new DownloadSettingsClickListener(0));
				var dialog = builder.create();
				// The fields, their layouts, this menu and the bookmark go to ShowListener kind 2
				// when the dialog appears; both buttons carry only DownloadSettingsClickListener
				// kind 0.
				dialog.setOnShowListener(new ShowListener(dialog, nameText, nameLayout, urlText, urlLayout, this, bookmark, 2));
				dialog.show();
				return true;
			} else if (id == R.id.deleteBookmark) {
				// The bookmark is not removed from the bookmark manager here; it is only hidden
				// through the excluded list of the adapter held by undoState.
				var undoState = bookmarkAdapter.undoState;
				var undoAdapter = undoState.adapter;
				undoAdapter.excluded.add(bookmark);
				// The message bar is made once per undo state and reused, so several deletions in
				// a row share one bar with its undo action and dismiss callback, both holding
				// undoState.
				if (undoState.snackBar == null) {
					View anchorView = undoAdapter.anchorView;
					int[] styleAttrs = MessageBar.styleAttrs;
					undoState.snackBar = MessageBar.make(anchorView, anchorView.getResources().getText(R.string.browserViewContainerShortCutSnackBarDeletedMsg));
					undoState.snackBar.setAction(R.string.undoButton, new ActionClickListener(8, undoState));
					undoState.snackBar.addCallback(new BackgroundAction(2, undoState));
				}

				undoState.snackBar.show();
				// Rebuilding the list applies the new exclusion, and refresh then redraws the
				// rows.
				bookmarkAdapter.bookmarks = bookmarkAdapter.getVisibleBookmarks();
				bookmarkAdapter.refresh();
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public int[] getItemIds() {
		// Ids this menu offers, the same four that isItemVisible handles.
		return new int[]{R.id.openInNewTab, R.id.openInNewIncognitoTab, R.id.editBookmark, R.id.deleteBookmark};
	}

	@Override
	public int getLayoutRes() {
		return R.layout.browser_vc_bookmarks_more_actions_menu;
	}

	@Override
	public boolean onLongClick(View view) {
		// Consumes the long press so no click follows.
		show();
		return true;
	}

	@Override
	public void onBitmapReady(String url, Bitmap bitmap, Object tag) {
		// The tag must be the Bookmark whose thumbnail is updated; the url argument is not used.
		var bookmarkManager = ServiceLocator.getBookmarkManager();
		var bookmark = (Bookmark) tag;
		bookmarkManager.updateThumbnail(bookmark, bitmap);
	}

}
