// Stand-in for androidx.webkit.internal.WebViewGlueCommunicator: the support-library WebView provider.
package webfeature;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviders {
    public static final WebViewProviders factory = new WebViewProviders();

    /** No support-library WebView provider is loaded here. */
    public WebViewProviderBoundaryInterface createProvider(WebView webView) {
        throw WebFeatures.unsupportedOperation();
    }
}
