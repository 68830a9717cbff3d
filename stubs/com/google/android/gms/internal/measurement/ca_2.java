// Stand-in for the flags of Google Analytics for Firebase (measurement) under the obfuscated name the code uses: a() gives the one flags instance.
package com.google.android.gms.internal.measurement;

public class ca_2 {
    static final ca_2 INSTANCE = new ca_2();

    public static ca_2 a() {
        return INSTANCE;
    }
}
