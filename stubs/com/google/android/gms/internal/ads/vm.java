// Stand-in for the Mobile Ads SDK's native ad image (obfuscated name): its drawable (b) and URI (c).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class vm {
    public Drawable b;
    public Uri c;
}
