/*
 * Creates a BaseStorage over the application object, passing ".adb_ser" and "b".
 */
package storage.cache;

import app.logging.BrowserUtils;

import storage.BaseStorage;

public final class SerializedStorage extends BaseStorage {
    public SerializedStorage() {
        super(BrowserUtils.application, ".adb_ser", "b");
    }
}
