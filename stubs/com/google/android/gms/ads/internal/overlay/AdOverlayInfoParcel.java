// Stand-in for com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel (Google Mobile Ads SDK).
package com.google.android.gms.ads.internal.overlay;

public class AdOverlayInfoParcel {
}
