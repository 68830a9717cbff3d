// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service entry whose manifest metadata says whether AppCompat stores the app's locales
 * itself; it is never bound.
 */
public final class t0_2 extends Service {
    public static final int a = 0;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
