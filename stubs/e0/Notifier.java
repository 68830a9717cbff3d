// Stand-in for a part of AndroidX Core.
package e0;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts and removes notifications through the system notification manager.
 */
public class Notifier {
    public final Context context;
    public final NotificationManager notificationManager;

    public Notifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A notification that asks for the side channel is posted by the system manager all the same,
     * since no side-channel listener exists on the supported API levels.
     */
    public void sendSideChannel(CountingSink task) {
        notificationManager.notify(null, task.id, task.notification);
    }
}
