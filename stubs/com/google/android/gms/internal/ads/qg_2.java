// Stand-in for the Mobile Ads SDK's native ad view delegate (obfuscated name): b() releases the ad the view shows.
package com.google.android.gms.internal.ads;

public class qg_2 {
    boolean released;

    public final void b() {
        released = true;
    }
}
