// Stand-in for the video frame processing exception of the Google Mobile Ads SDK's player under the obfuscated name the code uses.
package com.google.android.gms.internal.ads;

public class f90 extends Exception {
    public f90(String message) {
        super(message);
    }
}
