/*
 * Trust checker chosen by MediaSessionManager2 on SDK 28 and newer. Its isTrusted adds nothing and
 * defers to LegacySessionManager.
 */
package media2;

import android.content.Context;

public final class Api28SessionManager extends LegacySessionManager {

    public Api28SessionManager(Context context) {
        super(context);
    }

    @Override
    public boolean isTrusted(SessionInfo sessionInfo) {
        return super.isTrusted(sessionInfo);
    }
}
