// Stand-in for a merged ad listener of the Google Mobile Ads SDK's mediation under the obfuscated name the code uses: kind 2 reports a native ad's events
// for a call site under a label; the stand-in SDK never shows an ad, so only a failed load (onUpdate) reaches it, and it is logged.
package com.google.ads.mediation;

import android.util.Log;

import s6.State;
import s6.StateListener;

public class e_2 extends StateListener {
    public final Object a;
    public final int kind;
    public final Object b;

    public e_2(Object callSite, int kind, Object label) {
        this.a = callSite;
        this.kind = kind;
        this.b = label;
    }

    @Override
    public void onUpdate(State state) {
        Log.d("Ads", b + ": " + state.code + " " + state.message);
    }
}
