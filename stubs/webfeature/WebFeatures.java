// Stand-in for androidx.webkit.internal.WebViewFeatureInternal: the features the code checks.
package webfeature;

public final class WebFeatures {
    /**
     * Only API level 29 is kept here, unlike AndroidX, which also checks the feature by name in
     * the WebView APK.
     */
    public static final WebFeature RENDERER_CLIENT = new WebFeature(29);

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
