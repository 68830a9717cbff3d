/*
 * Holds one bookmark row: the icon, title text and action badge found by id in the inflated
 * layout, the adapter that made it, and the Bookmark bound last.
 */
package app.bookmarks;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemViewHolder;

import valnonix.apps.vd.R;

import app.bookmarks2.Bookmark;

public final class BookmarkViewHolder extends ItemViewHolder {
	public final ImageView icon;
	public final TextView text;
	/**
	 * Replaced by onBindViewHolder on every bind.
	 */
	public Bookmark bookmark;
	public final BookmarkAdapter adapter;
	public final ViewGroup actionBadge;

	public BookmarkViewHolder(BookmarkAdapter adapter, ViewGroup group) {
		super(group);
		this.adapter = adapter;
		this.icon = group.findViewById(R.id.bookmarkIcon);
		this.text = group.findViewById(R.id.bookmarkText);
		this.actionBadge = group.findViewById(R.id.bookmarkActionBadge);
	}
}
