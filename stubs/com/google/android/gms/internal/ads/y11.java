// Stand-in for the future callback of the Google Mobile Ads SDK under the obfuscated name the code uses: g(result) on success, w(error) on failure.
package com.google.android.gms.internal.ads;

public interface y11 {
    void g(Object result);

    void w(Throwable error);
}
