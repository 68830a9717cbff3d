// Stand-in for a merged helper of the Android support library under the obfuscated name the code uses.
package android.support.v4.media.session;

public class e_2 {
}
