// Stand-in for a remote flag of the Google Mobile Ads SDK under the obfuscated name the code uses: m() is its value (the default given, as the stand-in
// SDK fetches no flags).
package com.google.android.gms.internal.ads;

public class te_2 {
    final Object value;

    public te_2(Object defaultValue) {
        this.value = defaultValue;
    }

    public final Object m() {
        return value;
    }
}
