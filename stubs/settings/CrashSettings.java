// Stand-in for a part of Firebase Crashlytics.
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import apps.AppInfo;

import async.TaskCompletionSource;

/**
 * Whether crash data is collected: a stored override, else the manifest's
 * firebase_crashlytics_collection_enabled meta-data, else on.
 */
public final class CrashSettings {
    public final Object app;
    public final Object preferences;
    public final Object lock = new Object();
    public Boolean collectionEnabled;
    public boolean fromManifest;
    public boolean resolved;
    public Object resolvedTask = new TaskCompletionSource();

    public CrashSettings(AppInfo app) {
        this.app = app;
        SharedPreferences prefs = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        this.preferences = prefs;
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            collectionEnabled = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        } else {
            fromManifest = true;
            collectionEnabled = readDefault(app.context);
        }
    }

    public Boolean readDefault(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.containsKey("firebase_crashlytics_collection_enabled")) {
                return meta.getBoolean("firebase_crashlytics_collection_enabled");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // No manifest default.
        }
        return null;
    }

    public synchronized boolean isCollectionEnabled() {
        // With no stored or manifest value, this stub counts collection as on. Crashlytics instead
        // falls back to the app's Firebase-wide automatic data collection setting.
        return collectionEnabled == null || collectionEnabled;
    }
}
