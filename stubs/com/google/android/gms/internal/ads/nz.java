// Stand-in for a merged future callback of the Google Mobile Ads SDK under the obfuscated name the code uses: kind 16 hands a value to its success
// callback (fs) and a failure to its failure callback (es).
package com.google.android.gms.internal.ads;

public class nz implements y11 {
    final Object success;
    final Object failure;
    final int kind;

    public nz(Object success, Object failure, int kind, int unused) {
        this.success = success;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public void g(Object result) {
        ((fs) success).b(result);
    }

    @Override
    public void w(Throwable error) {
        ((es) failure).a();
    }
}
