// Stand-in for a part of AndroidX Media3 (session) under the obfuscated name the code uses: a controller a command is sent to.
package x3;

import android.os.RemoteException;

public abstract class u0_2 {
    public abstract void g(s_2 command) throws RemoteException;
}
