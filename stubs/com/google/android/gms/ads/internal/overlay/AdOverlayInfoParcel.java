// Stand-in for com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel (Google Mobile Ads SDK): what an ad overlay is opened with (a: the
// launch info, b: the open listener, c: the overlay callback, F: the launcher's extra, R: the ad listener). The SDK stand-in serves no ad, so none is made.
package com.google.android.gms.ads.internal.overlay;

import ads.client.OpenListener;
import ads.overlay.LaunchInfo;
import ads.overlay.OverlayCallback;

import com.google.android.gms.internal.ads.n50;

public class AdOverlayInfoParcel {
    public LaunchInfo a;
    public OpenListener b;
    public OverlayCallback c;
    public Object F;
    public n50 R;
}
