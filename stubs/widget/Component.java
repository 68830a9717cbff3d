// Stand-in for a part of AndroidX WebKit.
package widget;

import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import web.AppWebView;

/**
 * The WebView provider factory as the app's WebView support sees it.
 */
public interface Component {
    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    ServiceWorkerControllerBoundaryInterface getServiceWorkerController();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    WebViewProviderBoundaryInterface createWebView2(AppWebView webView);
}
