// Stand-in for a part of AndroidX Core.
package notify;

import android.content.Context;

import e0.Notifier;

/**
 * The notifier of the download notifications.
 */
public final class NotificationFactory extends Notifier {
    public NotificationFactory(Context context) {
        super(context);
    }
}
