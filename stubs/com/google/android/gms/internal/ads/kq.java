// Stand-in for a logging future callback of the Google Mobile Ads SDK under the obfuscated name the code uses: a failure is logged under the task's tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class kq implements y11 {
    final String tag;
    final int kind;

    public kq(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void g(Object result) {
    }

    @Override
    public void w(Throwable error) {
        Log.w("Ads", tag, error);
    }
}
