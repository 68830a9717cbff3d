// Stand-in for the ad signals of the Google Mobile Ads SDK under the obfuscated name the code uses: b encodes them for a context, c(uri, signals) adds
// them to a request URI.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class j8_2 {
    public interface Encoder {
        String e(Context context) throws k8_2;
    }

    public final Encoder b;

    public j8_2(Encoder encoder) {
        this.b = encoder;
    }

    public static Uri c(Uri uri, String signals) throws k8_2 {
        if (signals == null) {
            throw new k8_2("No signals");
        }
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }
}
