// Stand-in for the Mobile Ads SDK's native ad view delegate (obfuscated name): b() releases the ad the view shows.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class qg_2 {
    boolean released;

    public final void b() throws RemoteException {
        released = true;
    }
}
