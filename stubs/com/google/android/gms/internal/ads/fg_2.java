// Stand-in for the native ad options parcel of the Google Mobile Ads SDK under the obfuscated name the code uses: the options a native ad request
// carries (version, image and AdChoices settings, video options, media aspect ratio, ...).
package com.google.android.gms.internal.ads;

public class fg_2 {
    public final int a;
    public final boolean b;
    public final int c;
    public final boolean d;
    public final int e;
    public final Object f;
    public final boolean g;
    public final int h;
    public final int i;
    public final boolean j;
    public final int k;

    public fg_2(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement,
            Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio, int swipeGestureDirection, boolean tapsAllowed, int swipeToClick) {
        this.a = version;
        this.b = returnUrlsForImageAssets;
        this.c = imageOrientation;
        this.d = requestMultipleImages;
        this.e = adChoicesPlacement;
        this.f = videoOptions;
        this.g = customMuteThisAd;
        this.h = mediaAspectRatio;
        this.i = swipeGestureDirection;
        this.j = tapsAllowed;
        this.k = swipeToClick;
    }
}
