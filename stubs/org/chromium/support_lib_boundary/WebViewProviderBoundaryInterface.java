// Stand-in for org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface (the WebView provider's support-library boundary, handed in by the
// WebView APK): the per-WebView calls the code makes.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderBoundaryInterface {
    void setWebViewRendererClient(InvocationHandler client);
}
