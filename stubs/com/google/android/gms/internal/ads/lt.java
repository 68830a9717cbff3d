// Stand-in for the parser exception of the Google Mobile Ads SDK's player under the obfuscated name the code uses: b(message) makes one for a malformed
// container.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class lt extends IOException {
    public lt(String message) {
        super(message);
    }

    public static lt b(String message) {
        return new lt(message);
    }
}
