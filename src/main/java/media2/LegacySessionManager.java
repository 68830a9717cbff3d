/*
 * Trust checker that first tests the caller's pid and uid for media-content-control permission.
 * Only when that fails does it fall back to BaseSessionManager's package, system-uid and
 * notification-listener checks.
 */
package media2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class LegacySessionManager extends BaseSessionManager {

    public LegacySessionManager(Context context) {
        super(context);
    }

    @Override
    public boolean isTrusted(SessionInfo sessionInfo) {
        return mContext.checkPermission(
                Manifest.permission.MEDIA_CONTENT_CONTROL,
                sessionInfo.pid, sessionInfo.uid) == PackageManager.PERMISSION_GRANTED
                || super.isTrusted(sessionInfo);
    }
}
