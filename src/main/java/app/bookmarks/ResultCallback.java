/*
 * Receives the document picker's result. When a document was picked, it starts the bookmark
 * transfer for that document on the background executor, and passes kind through to choose export
 * or import.
 */
package app.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.activityresult.ActivityResultCallback;
import executors.Executors2;

/**
 * The document picker's answer for bookmark export (kind 0) or import (kind 1) from Android 11:
 * the picked document is written or read by BookmarkTransferTask.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final BookmarkClickListener listener;

    public ResultCallback(int kind, BookmarkClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // A cancelled picker, or a result without a document URI, does nothing; a null intent
        // counts as having no URI.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        TabManager owner = (TabManager) listener.owner;
        new BookmarkTransferTask(owner.activity, owner, uri, kind).executeOnExecutor(Executors2.background, new Void[0]);
    }
}
