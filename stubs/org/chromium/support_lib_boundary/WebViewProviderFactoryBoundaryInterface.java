// Stand-in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (Chromium WebView support library boundary).
package org.chromium.support_lib_boundary;

public class WebViewProviderFactoryBoundaryInterface {
}
