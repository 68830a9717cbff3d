// Stand-in for the ad overlay base of the Google Mobile Ads SDK under the obfuscated name the code uses: the activity hooks the SDK's ad activity hands
// to its overlay (create K0, start q, resume A, pause D, user leave E, stop n, destroy p, back V and j0, results B2/k3, save p1, view c1, others d/w).
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;

import ads.wrap.ObjectHandle;

public abstract class en {
    public abstract void B2(int requestCode, int resultCode, Intent intent);

    public abstract void A();

    public abstract void D();

    public abstract void E();

    public abstract void K0(Bundle savedState);

    public abstract void c1(ObjectHandle view);

    public abstract void V();

    public abstract void p();

    public abstract void k3(int requestCode, String[] permissions, int[] grantResults);

    public abstract void p1(Bundle outState);

    public abstract void q();

    public abstract void n();

    public abstract boolean j0();

    public abstract void d();

    public abstract void w();
}
