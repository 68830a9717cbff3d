// Stand-in for a part of AndroidX LocalBroadcastManager.
package o1;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.measurement.s4_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's in-process broadcasts: the receivers by receiver (b) and by action (c), the
 * broadcasts waiting for delivery (d), and the main-thread handler (e) that delivers them.
 */
public final class b_2 {
    public static final Object lock = new Object();
    public static b_2 instance;

    public final Context a;
    public final HashMap b = new HashMap();
    public final HashMap c = new HashMap();
    public final ArrayList d = new ArrayList();
    public final Handler e;

    public b_2(Context context) {
        this.a = context;
        this.e = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    deliverPending();
                } else {
                    super.handleMessage(message);
                }
            }
        };
    }

    public static b_2 a(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new b_2(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Hands each queued broadcast to its receivers that are still registered. */
    public void deliverPending() {
        while (true) {
            s4_2[] records;
            synchronized (this.b) {
                if (this.d.isEmpty()) {
                    return;
                }
                records = (s4_2[]) this.d.toArray(new s4_2[0]);
                this.d.clear();
            }
            for (s4_2 record : records) {
                for (Object entry : (ArrayList) record.b) {
                    a_2 receiver = (a_2) entry;
                    if (!receiver.d) {
                        receiver.b.onReceive(this.a, (Intent) record.a);
                    }
                }
            }
        }
    }
}
