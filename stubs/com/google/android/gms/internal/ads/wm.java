// Stand-in for the Mobile Ads SDK's native ad (obfuscated name): its assets (a: the ad's data, b: images, c: icon); the stand-in SDK never loads one.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class wm {
    public final uh_2 a;
    public final ArrayList b = new ArrayList();
    public vm c;

    public wm(uh_2 ad) {
        this.a = ad;
    }
}
