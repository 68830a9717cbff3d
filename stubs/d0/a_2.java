// Stand-in for a part of AndroidX Core.
package d0;

/**
 * Attribute lists of font resources: b the font family (provider authority, certificates, fetch
 * strategy, fetch timeout, package, query, system font family), c a font of the family.
 */
public final class a_2 {
    public static final int[] b = {
            android.R.attr.fontProviderAuthority, android.R.attr.fontProviderCerts,
            0, 0, // fetch strategy and timeout: app attributes of AndroidX, which the app does not declare
            android.R.attr.fontProviderPackage, android.R.attr.fontProviderQuery,
            android.R.attr.fontProviderSystemFontFamily};
    /**
     * Its last five repeat platform attributes where AndroidX has its own app attributes of the
     * same names.
     */
    public static final int[] c = {
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings, android.R.attr.font, android.R.attr.fontStyle,
            android.R.attr.fontVariationSettings, android.R.attr.fontWeight, android.R.attr.ttcIndex};
}
