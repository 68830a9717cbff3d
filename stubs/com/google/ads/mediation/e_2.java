// Stand-in for a merged helper of the Google Mobile Ads mediation under the obfuscated name the code uses.
package com.google.ads.mediation;

public class e_2 {
}
