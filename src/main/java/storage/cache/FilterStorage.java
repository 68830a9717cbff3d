/*
 * Creates a BaseStorage over the application object, passing ".filter" and the class's simple
 * name.
 */
package storage.cache;

import app.logging.BrowserUtils;

import storage.BaseStorage;

public final class FilterStorage extends BaseStorage {
    public FilterStorage() {
        super(BrowserUtils.application, ".filter", FilterStorage.class.getSimpleName());
    }
}
