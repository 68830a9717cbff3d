/*
 * Static steps for setting up a download notification channel: create builds it, and the apply
 * methods clear its description and group and set its light colour to 0.
 */
package channels;

import android.app.NotificationChannel;

/**
 * Builds the notification channels of the downloads.
 */
public abstract class ChannelHelper {
    /** Channels exist from API 26; callers check the level before calling. */
    public static void prepare() {
    }

    public static NotificationChannel create(String id, String name, int importance) {
        // NotificationChannel exists only from API 26, so this must never run on an older device.
        return new NotificationChannel(id, name, importance);
    }

    /** The downloads' channels carry no description. */
    public static void applyDescription(NotificationChannel channel) {
        channel.setDescription(null);
    }

    /** The downloads' channels belong to no group. */
    public static void applyGroup(NotificationChannel channel) {
        channel.setGroup(null);
    }

    /** No light colour: lights are off on these channels. */
    public static void applyLightColor(NotificationChannel channel) {
        channel.setLightColor(0);
    }
}
