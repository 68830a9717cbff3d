// Stand-in for a merged future callback of the Google Mobile Ads SDK under the obfuscated name the code uses: kind 6 records in its controller's state
// counter (app.executor.BaseController.secondary) that the future succeeded (1) or failed (-1).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

import app.executor.BaseController;

public class cj0 implements y11 {
    final int kind;
    final Object target;

    public cj0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void g(Object result) {
        ((AtomicInteger) ((BaseController) target).secondary).set(1);
    }

    @Override
    public void w(Throwable error) {
        ((AtomicInteger) ((BaseController) target).secondary).set(-1);
    }
}
