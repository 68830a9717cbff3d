/*
 * Posts work to the main thread when the ad service has started, so the callback runs there
 * whatever thread reports completion.
 */
package mc;

import android.os.Handler;
import android.os.Looper;

import config.remote.Callback;

/**
 * Told when the ad service has started: refreshes the app's ad state and its ad places on the main
 * thread.
 */
public final class InitCompleteListener {
    public final Callback callback;

    public InitCompleteListener(Callback callback) {
        this.callback = callback;
    }

    public final void a(Object status) {
        // The status argument is not read, and each call makes a new main-looper handler.
        new Handler(Looper.getMainLooper()).post(new androidx.activity.b_2(18, this.callback));
    }
}
