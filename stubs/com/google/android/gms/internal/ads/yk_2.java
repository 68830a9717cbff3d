// Stand-in for the Mobile Ads SDK's adapter status callback (obfuscated name): the stand-in SDK has no mediation adapters to report.
package com.google.android.gms.internal.ads;

public final class yk_2 {
}
