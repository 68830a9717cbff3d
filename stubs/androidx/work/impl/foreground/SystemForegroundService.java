// Stand-in for androidx.work.impl.foreground.SystemForegroundService (AndroidX WorkManager): the foreground service of long-running work; B is its
// notification manager.
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain Service here; WorkManager's class extends LifecycleService.
 */
public class SystemForegroundService extends Service {
    public NotificationManager B;

    @Override
    public void onCreate() {
        super.onCreate();
        B = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
