// Stand-in for a part of AndroidX LocalBroadcastManager.
package o1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver registered for local broadcasts with one of its filters: c marks it as already
 * matched in the broadcast being sent, d marks it unregistered.
 */
public final class a_2 {
    public final IntentFilter a;
    public final BroadcastReceiver b;
    public boolean c;
    public boolean d;

    public a_2(BroadcastReceiver receiver, IntentFilter filter) {
        this.a = filter;
        this.b = receiver;
    }
}
