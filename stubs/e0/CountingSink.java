// Stand-in for a part of AndroidX Core.
package e0;

import android.app.Notification;

/**
 * One notification to post: the package it belongs to, its id and the notification.
 */
public final class CountingSink {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public CountingSink(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
