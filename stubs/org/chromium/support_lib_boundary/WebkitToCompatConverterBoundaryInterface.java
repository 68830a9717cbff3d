// Stand-in for org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface (Chromium WebView support library boundary).
package org.chromium.support_lib_boundary;

public class WebkitToCompatConverterBoundaryInterface {
}
