/*
 * Builds the end drawer's bar and bookmark list lazily and connects the list's adapter and drag
 * helper. It registers both the adapter and itself with the bookmark manager, so store changes
 * arrive as dispatchEvent. Every change notice, page load or removal ends in refresh, which
 * re-reads the visible bookmarks and redraws the whole list. Until create has run, adapter is null
 * and refresh does nothing, so notices that come before the first opening do no harm.
 */
package app.bookmarks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.browser.BaseTabsController;
import app.browser.menu.TouchHelper;
import app.browser5.ServiceLocator;
import app.common.MainHandler;
import listener.Listener;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The bookmarks drawer at the end side of the browser: its list is built on the first opening
 * and follows the bookmark store while it exists. Its bar adds the current page (kind 0 of
 * BookmarkClickListener), turns reordering on and off (kind 1) and opens export/import (kind 2).
 */
public class TabManager extends SearchRecorder implements Listener {
    /**
     * Also handed to the adapter as its bookmark store; create casts it to BaseTabsController, so
     * any other type throws ClassCastException there.
     */
    public tabs.TabManager tabManager;
    /**
     * Null until create runs; isCreated tests whether it is set.
     */
    public BookmarkAdapter adapter;
    /** Builds the list on the first slide of the drawer, then removes itself. */
    public bookmarks.BookmarksDrawerListener bookmarksDrawerListener;
    /** Leaves reorder mode when the drawer closes. */
    public bookmarks.BookmarksDrawerListener drawerListener;
    /**
     * Keeps this listener from being added to the bookmark manager more than once.
     */
    public boolean registered;
    /**
     * The drawer's root layout, set by create.
     */
    public View view;
    /**
     * The reorder button made by create, kept so its state can be changed later.
     */
    public View reorderView;
    public TouchHelper touchHelper;

    /** Shows the reorder toggle as pressed while reordering. */
    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    public final boolean isCreated() {
        return adapter != null;
    }

    @Override
    public final boolean isActive() {
        return isCreated();
    }

    public final boolean isStartDrawerOpen() {
        return activity.isStartDrawerOpen();
    }

    public final void close() {
        activity.drawerLayout.c(activity.endMenuView);
    }

    /** Builds the drawer's bar and list once and puts them into the end drawer. */
    public final void create() {
        // A second call returns at once, so the drawer content and the registrations are made only
        // once.
        if (isCreated()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        ImageButton add = new ImageButton(activity);
        add.setImageResource(R.drawable.ic_menu_popup_add_bookmark);
        add.setOnClickListener(new BookmarkClickListener(this, 0));
        ImageButton reorder = new ImageButton(activity);
        reorder.setImageResource(R.drawable.ic_menu_reorder);
        reorder.setOnClickListener(new BookmarkClickListener(this, 1));
        ImageButton sync = new ImageButton(activity);
        sync.setImageResource(R.drawable.bookmarks_export_to_file);
        sync.setOnClickListener(new BookmarkClickListener(this, 2));
        bar.addView(add);
        bar.addView(reorder);
        bar.addView(sync);
        this.reorderView = reorder;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(1));
        // The bar takes its natural height, and the list, with height 0 and weight 1, fills all
        // the space left below it.
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The adapter gets its mode, an empty exclusion list, its store, activity and anchor
        // before its first list is read through getVisibleBookmarks.
        BookmarkAdapter bookmarkAdapter = new BookmarkAdapter();
        bookmarkAdapter.mode = 1;
        bookmarkAdapter.excluded = new ArrayList();
        bookmarkAdapter.fragment = new androidx.fragment.app.n_2(this);
        bookmarkAdapter.bookmarkStore = (BaseTabsController) tabManager;
        bookmarkAdapter.activity = activity;
        bookmarkAdapter.anchorView = root;
        bookmarkAdapter.undoState = new BookmarkUndoState(bookmarkAdapter);
        bookmarkAdapter.bookmarks = bookmarkAdapter.getVisibleBookmarks();
        list.setAdapter(bookmarkAdapter);
        this.adapter = bookmarkAdapter;
        this.touchHelper = new TouchHelper(new BookmarkReorderHelper(0));
        this.touchHelper.attachToRecyclerView(list);
        // The adapter is registered on every build, but only one build ever happens because create
        // returns early once adapter is set.
        ServiceLocator.getBookmarkManager().addPending(bookmarkAdapter);
        if (!registered) {
            ServiceLocator.getBookmarkManager().addPending(this);
            registered = true;
        }
        this.view = root;
        this.host = activity;
        activity.endDrawerContent.removeAllViews();
        activity.setEndDrawerView(root);
    }

    /** Shows the stored bookmarks again, minus those waiting for their delete to be confirmed. */
    public final void refresh() {
        // Before create this does nothing; after it, the whole list is rebuilt and redrawn rather
        // than updated item by item.
        if (isCreated()) {
            adapter.bookmarks = adapter.getVisibleBookmarks();
            adapter.notifyDataSetChanged();
        }
    }

    /** Told by the bookmark store that it changed, possibly off the main thread. */
    @Override
    public final void dispatchEvent() {
        // Posting always defers the refresh to the main thread's queue, even when already on it.
        // The store may call from another thread, and views must be touched only on the main
        // thread.
        MainHandler.post(this::refresh);
    }

    /** A page started loading; the drawer's list follows the store. */
    @Override
    public final void record(String url) {
        // The URL is not used; any page load just brings the list back in step with the store.
        refresh();
    }

    @Override
    public final void recordPending() {
        refresh();
    }

    @Override
    public final void onBookmarkRemoved() {
        refresh();
    }
}
