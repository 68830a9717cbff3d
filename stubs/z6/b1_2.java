// Stand-in for the Google Mobile Ads SDK's remote initializer under the obfuscated name the code uses: keeps the initialization listener and the
// adapter status callback it is given.
package z6;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.yk_2;

public final class b1_2 {
    public i2_2 listener;
    public yk_2 adapterCallback;

    public final void v1(i2_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public final void w0(yk_2 callback) throws RemoteException {
        this.adapterCallback = callback;
    }
}
