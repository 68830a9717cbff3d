// Stand-in for a merged helper of the Google Analytics for Firebase (measurement) under the obfuscated name the code uses.
package com.google.android.gms.internal.measurement;

public class s4_2 {
}
