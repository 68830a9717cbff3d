// Stand-in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (the WebView provider's support-library boundary, handed in by
// the WebView APK): its features and the boundary objects it makes, each returned as an InvocationHandler.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler getServiceWorkerController();

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler createWebView(WebView webView);
}
