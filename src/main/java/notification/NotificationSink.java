/*
 * Posts and cancels notifications identified by an integer id.
 */
package notification;

import android.app.Notification;

public interface NotificationSink {
    void show(int id, Notification notification);

    void cancel(int id);
}
