// Stand-in for a settable future of the Google Mobile Ads SDK under the obfuscated name the code uses: c(value) completes it with a value, c(error)
// with a failure; listeners run once it completes.
package com.google.android.gms.internal.ads;

import util.concurrent.AbstractFutureBase;

public class ds extends AbstractFutureBase {
    public final boolean c(Object value) {
        return set(value);
    }

    public final boolean c(Throwable error) {
        return setException(error);
    }
}
