// Stand-in for a part of AndroidX Media3 (session) under the obfuscated name the code uses: ConnectedControllersManager: f finds a controller by
// binder, l removes it, c adds it.
package x3;

import android.os.IBinder;

public abstract class e_2 {
    public abstract s_2 f(IBinder binder);

    public abstract void l(s_2 controller);

    public abstract void c(s_2 controller);
}
