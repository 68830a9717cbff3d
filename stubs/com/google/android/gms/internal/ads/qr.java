// Stand-in for a Google Mobile Ads SDK interface under the obfuscated name the code uses: m(path) tells whether the path is accepted.
package com.google.android.gms.internal.ads;

public interface qr {
    boolean m(String path);
}
