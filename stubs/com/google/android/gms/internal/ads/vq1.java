// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses vq1.j to resolve a theme color attribute.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

public final class vq1 {
    private vq1() {
    }

    // The color a theme attribute of the context resolves to; tag names the caller in the error.
    public static int j(int attr, Context context, String tag) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(tag + " requires a value for the " + context.getResources().getResourceName(attr)
                    + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
