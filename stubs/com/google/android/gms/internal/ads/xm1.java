// Stand-in for the queued input-buffer parameters of the Google Mobile Ads SDK's player under the obfuscated name the code uses: a buffer index,
// b size, c crypto info, d presentation time (us), e flags.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class xm1 {
    public int a;
    public int b;
    public MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
