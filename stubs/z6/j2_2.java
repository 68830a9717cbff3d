// Stand-in for the Google Mobile Ads SDK's process-wide initializer under the obfuscated name the code uses. With no ad network to reach, initializing
// finishes at once: the listeners queued in e are told (status f()), and later ones at once.
package z6;

import android.content.Context;

import java.util.ArrayList;

import mc.InitCompleteListener;
import s6.o_2;

public final class j2_2 {
    private static j2_2 instance;

    public final Object a = new Object();
    public boolean b;
    public boolean c;
    public final Object d = new Object();
    public final Object e = new ArrayList<InitCompleteListener>();
    public Object f;
    public Object h = new o_2(-1, -1, null, new ArrayList<>(), s6.n_2.DEFAULT);
    public Context context;

    public static synchronized j2_2 g() {
        if (instance == null) {
            instance = new j2_2();
        }
        return instance;
    }

    /** The initialization status: the adapters' states, none in the stand-in. */
    public final Object f() {
        return new ArrayList<>();
    }

    public final void d(Context context) {
        this.context = context.getApplicationContext();
        if (this.f == null) {
            this.f = new b1_2();
        }
    }

    public final void e(o_2 configuration) {
        this.h = configuration;
    }

    /**
     * Finishes at once and ignores context, where the Mobile Ads SDK starts its own initialization
     * and finishes later.
     */
    public final void i(Context context) {
        ((b1_2) this.f).listener.onInitialized();
    }

    final void finish() {
        ArrayList<InitCompleteListener> waiting;
        synchronized (this.a) {
            this.b = false;
            this.c = true;
            waiting = new ArrayList<>((ArrayList<InitCompleteListener>) this.e);
            ((ArrayList) this.e).clear();
        }
        for (InitCompleteListener listener : waiting) {
            listener.a(f());
        }
    }
}
