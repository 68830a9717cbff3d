// Stand-in for a merged ad listener of the Google Mobile Ads SDK's mediation under the obfuscated name the code uses: kind 2 reports a native ad's events
// for a call site under a label.
package com.google.ads.mediation;

public class e_2 {
    public final Object a;
    public final int kind;
    public final Object b;

    public e_2(Object callSite, int kind, Object label) {
        this.a = callSite;
        this.kind = kind;
        this.b = label;
    }
}
