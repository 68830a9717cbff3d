/*
 * Holds the given context as the host for the share action and nothing else.
 */
package share;

import android.content.Context;

/**
 * Where the share prompt shares the app from.
 */
public final class DownloadSettings {
    public final Context host;

    public DownloadSettings(Context host) {
        this.host = host;
    }
}
