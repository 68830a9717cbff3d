/*
 * Checks runtime permissions against the application context, choosing which permission to ask
 * about by API level, so callers get one answer per question on any Android version.
 */
package prefs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Answers whether the app may read the shared media store and write to shared storage.
 */
public final class DownloadSettings {
    public final Context appContext;

    public DownloadSettings(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context if getApplicationContext returns null; holding the
        // application context keeps no activity alive through this object.
        this.appContext = app != null ? app : context;
    }

    /** Reading other apps' media needs READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE before. */
    public boolean hasPermission() {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        return this.appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Shared storage is writable without a permission from API 29 on. */
    public boolean hasAccess() {
        // Example: on API 28 the answer is whether WRITE_EXTERNAL_STORAGE is granted; on API 29 or
        // later it is true without any check.
        return Build.VERSION.SDK_INT >= 29
                || this.appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
