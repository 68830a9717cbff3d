// Stand-in for a part of AndroidX Media3 (session).
package session;

import android.os.Bundle;

import bundle.Bundleable;

/**
 * What a browsing controller asks the library root for.
 */
public final class BrowseParams implements Bundleable {
    public static final String KEY_EXTRAS = "0";
    public static final String KEY_RECENT = "1";
    public static final String KEY_OFFLINE = "2";
    public static final String KEY_SUGGESTED = "3";

    public final Bundle extras;
    public final boolean recent;
    public final boolean offline;
    public final boolean suggested;

    public BrowseParams(Bundle extras, boolean recent, boolean offline, boolean suggested) {
        this.extras = extras;
        this.recent = recent;
        this.offline = offline;
        this.suggested = suggested;
    }
}
