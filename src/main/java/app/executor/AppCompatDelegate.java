/*
 * Holds process-wide state that all delegates share: a serial executor, a mode value b, a Boolean
 * B cached from service metadata, and weak references to live delegates guarded by
 * sActivityDelegatesLock. b(Context) does the metadata lookup once and serves later calls from B.
 * k updates b and calls n(true, true) on each live delegate, while removeActivityDelegate prunes
 * the same collection.
 */
package app.executor;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegate
{
    /**
     * Backed by ConfigurableExecutor mode 0, so each task gets a newly started thread, yet tasks
     * still run one after another in submission order.
     */
    public static final SerialExecutor a;
    /**
     * -100 lies outside the values k accepts, so the first accepted call to k always differs from
     * it and notifies.
     */
    public static int b = -100;
    public static m0.j_2 c = null;
    public static m0.j_2 A = null;
    public static Boolean B = null;
    public static boolean C = false;
    /**
     * Holds WeakReference entries, so a delegate that nothing else references can be collected;
     * removeActivityDelegate drops the cleared entries.
     */
    public static final t.g_2 sActivityDelegates;
    public static final Object sActivityDelegatesLock;
    public static final Object F;

    static {
        a = new SerialExecutor(new ConfigurableExecutor(0));
        sActivityDelegates = new t.g_2(0);
        sActivityDelegatesLock = new Object();
        F = new Object();
    }

    public static boolean b(final Context context) {
        if (AppCompatDelegate.B == null) {
            try {
                final int ignored = t0_2.a;
                // Both branches include the 0x80 bit, which asks PackageManager to fill in
                // metaData; 640 is 0x280.
                final int flags = (Build.VERSION.SDK_INT >= 24) ? (s0_2.a() | 0x80) : 640;
                final Bundle metaData = context.getPackageManager().getServiceInfo(new ComponentName(context, (Class)t0_2.class), flags).metaData;
                if (metaData != null) {
                    AppCompatDelegate.B = metaData.getBoolean("autoStoreLocales");
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                // A missing service is cached as false, so the lookup is not retried.
                AppCompatDelegate.B = Boolean.FALSE;
            }
        }
        return AppCompatDelegate.B;
    }

    public static void removeActivityDelegate(final AppCompatDelegate appCompatDelegate) {
        synchronized (AppCompatDelegate.sActivityDelegatesLock) {
            final t.j_2 iterator = new t.b_2(AppCompatDelegate.sActivityDelegates);
            while (iterator.hasNext()) {
                final AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference)iterator.next()).get();
                // Matches by identity and also removes cleared references, so the collection is
                // pruned in the same pass.
                if (delegate == appCompatDelegate || delegate == null) {
                    iterator.remove();
                }
            }
        }
    }

    public static void k(final int n) {
        // Only -1 through 3 are accepted and any other value returns without change; setting the
        // current value again notifies nobody.
        if (n != -1 && n != 0 && n != 1 && n != 2 && n != 3) {
            return;
        }
        if (AppCompatDelegate.b != n) {
            AppCompatDelegate.b = n;
            synchronized (AppCompatDelegate.sActivityDelegatesLock) {
                final t.j_2 iterator = new t.b_2(AppCompatDelegate.sActivityDelegates);
                while (iterator.hasNext()) {
                    final AppCompatDelegate appCompatDelegate = (AppCompatDelegate) ((WeakReference)iterator.next()).get();
                    if (appCompatDelegate != null) {
                        ((n0_2) appCompatDelegate).n(true, true);
                    }
                }
            }
        }
    }

    public abstract void a();

    public abstract void c(final Bundle bundle);

    public abstract void d();

    public abstract boolean f(final int value);

    public abstract void g(final int value);

    public abstract void h(final View view);

    public abstract void i(final View view, final ViewGroup.LayoutParams params);

    public abstract void l(final CharSequence text);

    public abstract k.c_2 m(final k.b_2 callback);
}
