// Stand-in for the video sink exception of the Google Mobile Ads SDK's player under the obfuscated name the code uses: wraps its cause.
package com.google.android.gms.internal.ads;

public class l_2 extends Exception {
    public l_2(Throwable cause) {
        super(cause);
    }
}
