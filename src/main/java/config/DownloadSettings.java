/*
 * Holds a Context but reads only the platform version, so the answer is fixed for the device. API
 * 29 gives false, and API 30 and above give true.
 */
package config;

import android.content.Context;
import android.os.Build;

/**
 * Whether the storage permission may still be asked for: with scoped storage (Android 11, API 30,
 * and later) the write permission grants nothing, so asking for it is turned off.
 */
public final class DownloadSettings {
    public final Context context;

    public DownloadSettings(Context context) {
        this.context = context;
    }

    public boolean isDisabled() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
