/*
 * Base for bookmark drawer controllers; activity is a plain mutable field that stays null until a
 * subclass or caller sets it.
 */
package app.bookmarks;

import valnonix.apps.vd.activity.MasterActivity;

/**
 * The bookmarks drawer as its sync dialog's handlers see it: the activity it shows in, which
 * starts the document pickers of bookmark import and export.
 */
public abstract class BookmarkController {
    public MasterActivity activity;
}
