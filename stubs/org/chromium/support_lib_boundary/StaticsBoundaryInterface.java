// Stand-in for org.chromium.support_lib_boundary.StaticsBoundaryInterface (Chromium WebView support library boundary).
package org.chromium.support_lib_boundary;

public class StaticsBoundaryInterface {
}
