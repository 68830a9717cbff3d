// Stand-in for org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface (the WebView provider's support-library boundary, handed in by the WebView APK): used only as a type.
package org.chromium.support_lib_boundary;

public interface ServiceWorkerControllerBoundaryInterface {
}
