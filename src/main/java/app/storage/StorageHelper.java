/*
 * Keeps the Context it is given in a public field on top of Messages; it adds no methods.
 */
package app.storage;

import android.content.Context;

import text.Messages;

/**
 * The messages of the file operations on the app's storage.
 */
public final class StorageHelper extends Messages {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }
}
