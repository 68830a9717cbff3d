// Stand-in for Glide's connectivity monitor before API 24 under the obfuscated name the code uses: on a connectivity broadcast it checks the network on
// its executor D and tells its listeners on the main thread when the connected state changed.
package com.bumptech.glide.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class s_2 {
    public static final Executor D = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "glide-connectivity");
        thread.setDaemon(true);
        return thread;
    });

    final Context context;
    public final CopyOnWriteArrayList<Consumer<Boolean>> listeners = new CopyOnWriteArrayList<>();
    volatile boolean connected;

    public s_2(Context context) {
        this.context = context.getApplicationContext();
        this.connected = isConnected();
    }

    boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // onConnectivityChange()
    public final void c() {
        boolean was = connected;
        connected = isConnected();
        if (was != connected) {
            boolean now = connected;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Consumer<Boolean> listener : listeners) {
                    listener.accept(now);
                }
            });
        }
    }
}
