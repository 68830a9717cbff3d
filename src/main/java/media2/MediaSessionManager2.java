/*
 * Lazily creates one process-wide instance that holds a trust provider. It picks
 * Api28SessionManager on SDK 28 and newer and LegacySessionManager otherwise, built from the
 * application context.
 */
package media2;

import android.content.Context;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.util.Log;

public final class MediaSessionManager2 {

    /**
     * Level 3 is Log.DEBUG. The flag is evaluated once at class load for the "MediaSessionManager"
     * tag.
     */
    public static final boolean DEBUG = Log.isLoggable("MediaSessionManager", 3);
    public static final Object sLock = new Object();

    /**
     * The whole check-and-create runs under sLock, so at most one instance is ever built. Volatile
     * keeps the published reference visible across threads.
     */
    public static volatile MediaSessionManager2 sInstance;

    public LegacySessionManager provider;

    public static MediaSessionManager2 getInstance(Context context) {
        if (context == null) throw new IllegalArgumentException("context cannot be null");

        synchronized (sLock) {
            if (sInstance == null) {
                // The application context is used so the singleton does not keep the caller's
                // activity or service alive.
                final Context appContext = context.getApplicationContext();

                final MediaSessionManager2 instance = new MediaSessionManager2();
                if (Build.VERSION.SDK_INT >= 28) {
                    final Api28SessionManager api28Provider = new Api28SessionManager(appContext);
                    MediaSessionManager sessionManager = (MediaSessionManager) appContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
                    instance.provider = api28Provider;
                } else instance.provider = new LegacySessionManager(appContext);
                // The instance is published only after its provider is set, so callers never see a
                // null provider.
                sInstance = instance;
            }
            return sInstance;
        }
    }
}
