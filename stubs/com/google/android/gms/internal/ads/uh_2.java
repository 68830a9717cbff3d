// Stand-in for the Mobile Ads SDK's native ad data (obfuscated name): headline (q), body (n), call to action (u), star rating (e), media content (h),
// each a remote call that may fail.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class uh_2 {
    String headline;
    String body;
    String callToAction;
    double starRating;
    Object mediaContent;

    public final String q() throws RemoteException {
        return headline;
    }

    public final String n() throws RemoteException {
        return body;
    }

    public final String u() throws RemoteException {
        return callToAction;
    }

    public final double e() throws RemoteException {
        return starRating;
    }

    public final Object h() throws RemoteException {
        return mediaContent;
    }
}
