// Stand-in for a part of AndroidX WebKit.
package app.compat;

/**
 * Whether the WebView offers a feature; the same answer as util.ResourceUtils gives.
 */
public final class ResourceUtils {
    public static boolean isFlagEnabled(String feature) {
        return util.ResourceUtils.isFeatureSupported(feature);
    }
}
