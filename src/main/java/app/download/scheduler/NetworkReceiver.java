/*
 * Forwards Android connectivity broadcasts to a ConnectivityListener, and the action code chooses
 * what is forwarded: 0 passes on only reconnections, while any other value passes on both
 * onConnected and onDisconnected. Connection state comes from StringUtils.isConnected at receive
 * time, not from the intent.
 */
package app.download.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import network.ConnectivityListener;
import app.text.StringUtils;

public final class NetworkReceiver extends BroadcastReceiver {
    /**
     * Mode selector: 0 means connect-only, and every other value reports both directions.
     */
    public final int action;
    public final ConnectivityListener target;

    public NetworkReceiver(ConnectivityListener target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 0:
                // The initial sticky broadcast delivered at registration is skipped, so
                // registering the receiver never reports the state that already existed.
                if (!isInitialStickyBroadcast() && StringUtils.isConnected()) {
                    this.target.onConnected();
                }
                return;
            default:
                if (!isInitialStickyBroadcast()) {
                    if (StringUtils.isConnected()) {
                        this.target.onConnected();
                    } else {
                        this.target.onDisconnected();
                    }
                }
        }
    }
}
