// Stand-in for the signal encoding failure of the Google Mobile Ads SDK under the obfuscated name the code uses.
package com.google.android.gms.internal.ads;

public class k8_2 extends Exception {
    public k8_2(String message) {
        super(message);
    }
}
