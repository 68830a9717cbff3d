// Stand-in for a part of AndroidX LocalBroadcastManager.
package broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-process broadcasts: the registered receivers and the broadcasts waiting for delivery (each a
 * record of the intent and its matching receivers).
 */
public final class LocalBroadcaster {
    public final Context context;
    public final HashMap receivers = new HashMap();
    public final ArrayList pendingBroadcasts = new ArrayList();

    public LocalBroadcaster(Context context) {
        this.context = context;
    }
}
