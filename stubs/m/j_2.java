// Stand-in for a merged runnable of AndroidX Core under the code's obfuscated name: kind 2 hands the relaunch watcher the activity's token, kind 3
// unregisters the watcher from the application.
package m;

import android.app.Application;

import e0.h_2;

public final class j_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public j_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 2) {
            ((h_2) this.a).a = this.b;
        } else {
            ((Application) this.a).unregisterActivityLifecycleCallbacks((h_2) this.b);
        }
    }
}
