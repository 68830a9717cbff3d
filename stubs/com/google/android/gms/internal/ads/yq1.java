// Stand-in for the video graph factory of the Google Mobile Ads SDK's player under the obfuscated name the code uses: a() makes a graph.
package com.google.android.gms.internal.ads;

public interface yq1 {
    Object a() throws f90;
}
