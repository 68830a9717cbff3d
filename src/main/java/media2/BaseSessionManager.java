/*
 * Decides whether the process behind a SessionInfo may be trusted. The package must resolve
 * through the package manager, or the answer is false. After that it is trusted if it holds the
 * status-bar-service or media-content-control permission, runs as the system uid, or belongs to an
 * enabled notification listener. The permission checks go through hasPermission, which picks a
 * pid-based or package-based check.
 */
package media2;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

public abstract class BaseSessionManager implements TrustChecker {

    /**
     * Mirrors MediaSessionManager2.DEBUG, which is read once when that class loads.
     */
    public static final boolean DEBUG_LOG = MediaSessionManager2.DEBUG;
    public final ContentResolver mResolver;
    public Context mContext;

    public BaseSessionManager(Context context) {
        mContext = context;
        // The resolver is captured once from the given context and reused for every
        // secure-settings read.
        mResolver = mContext.getContentResolver();
    }

    @Override
    public boolean isTrusted(SessionInfo sessionInfo) {
        ApplicationInfo info;
        try {
            // An unknown package throws NameNotFoundException, which is treated as untrusted.
            info = mContext.getPackageManager().getApplicationInfo(sessionInfo.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG_LOG) {
                String packageName = sessionInfo.packageName;
            }
            return false;
        }
        if (info == null) return false;
        // The checks short-circuit left to right, so the listener setting is read only when none
        // of them holds.
        if (hasPermission(sessionInfo, "android.permission.STATUS_BAR_SERVICE")
                || hasPermission(sessionInfo, Manifest.permission.MEDIA_CONTENT_CONTROL)
                || sessionInfo.uid == Process.SYSTEM_UID) {
            return true;
        }

        // The setting is a colon-separated list of flattened component names. It is null when
        // nothing is set, and that case leaves the result false.
        String enabledNotifListeners = Settings.Secure.getString(mResolver,
                "enabled_notification_listeners");
        if (enabledNotifListeners != null) {
            String[] components = enabledNotifListeners.split(":");

            for (int i = 0; i < components.length; i++) {
                // Entries that fail to parse give null and are skipped. Only the package is
                // compared, so any listener component in the package counts. For example,
                // "a.b/.L:c.d/.S" with package "c.d" returns true.
                ComponentName componentName = ComponentName.unflattenFromString(components[i]);
                if (componentName != null) {
                    if (componentName.getPackageName().equals(sessionInfo.packageName)) return true;
                }
            }
        }
        return false;
    }

    public final boolean hasPermission(SessionInfo sessionInfo, String permission) {
        // A negative pid means there is no live process to query, so the package-level grant is
        // checked instead of the pid/uid pair.
        if (sessionInfo.pid < 0) {
            return mContext.getPackageManager().checkPermission(
                    permission, sessionInfo.packageName) == PackageManager.PERMISSION_GRANTED;
        } else {
            return mContext.checkPermission(
                    permission, sessionInfo.pid, sessionInfo.uid) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
