/*
 * Holds one shared CacheEntry, built with 1 when the class loads; the class can't be instantiated.
 */
package app.stub;

import hj.CacheEntry;

/** The skip rule of the stub video URLs (StubVideoConfig), shared by the web client. */
public final class CacheHolder {
    public static final CacheEntry entry = new CacheEntry(1);

    private CacheHolder() {
    }
}
