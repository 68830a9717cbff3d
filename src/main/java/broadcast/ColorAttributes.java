package broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The app's own broadcasts: sent and received through app.player4.ColorAttributes' local
 * broadcasts.
 */
public abstract class ColorAttributes {
    public static void sendIntent(Intent intent) {
        app.player4.ColorAttributes.sendLocalBroadcast(intent);
    }

    public static void registerJobListener(BroadcastReceiver receiver, IntentFilter filter) {
        app.player4.ColorAttributes.registerLocalReceiver(receiver, filter);
    }

    public static void unregisterJobListener(BroadcastReceiver receiver) {
        app.player4.ColorAttributes.unregisterLocalReceiver(receiver);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        app.player4.ColorAttributes.registerLocalReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        app.player4.ColorAttributes.unregisterLocalReceiver(receiver);
    }
}
