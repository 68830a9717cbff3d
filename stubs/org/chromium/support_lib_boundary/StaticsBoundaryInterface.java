// Stand-in for org.chromium.support_lib_boundary.StaticsBoundaryInterface (the WebView provider's support-library boundary, handed in by the WebView APK): used only as a type.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
