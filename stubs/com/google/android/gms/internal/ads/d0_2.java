// Stand-in for the extractor input of the Google Mobile Ads SDK's player under the obfuscated name the code uses: the stream a media extractor reads
// (u_2 is the implementation).
package com.google.android.gms.internal.ads;

public interface d0_2 {
}
