/*
 * Passes context, suffix and tag unchanged to FileStorage; being abstract, it must be subclassed.
 */
package storage;

import android.content.Context;

/**
 * A file storage of one kind of data, told apart by its file suffix.
 */
public abstract class BaseStorage extends FileStorage {
    public BaseStorage(Context context, String suffix, String tag) {
        super(context, suffix, tag);
    }
}
