// Stand-in for a success callback of the Google Mobile Ads SDK under the obfuscated name the code uses: b(result) gets a future's value.
package com.google.android.gms.internal.ads;

public interface fs {
    void b(Object result);
}
