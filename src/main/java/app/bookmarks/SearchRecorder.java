/*
 * Abstract callbacks that the bookmarks drawer implements; TabManager sets host when it builds its
 * view, and isActive tells callers whether the drawer is built.
 */
package app.bookmarks;

import valnonix.apps.vd.activity.MasterActivity;

/**
 * The bookmarks drawer as the tabs' WebView clients and the bookmark tasks see it: told of page
 * loads and of bookmarks removed, and the activity it shows in (host).
 */
public abstract class SearchRecorder extends BookmarkController {
    public MasterActivity host;

    public abstract boolean isActive();

    public abstract void record(String url);

    public abstract void recordPending();

    public abstract void onBookmarkRemoved();
}
