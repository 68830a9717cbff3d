// Stand-in for org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface (the WebView provider's support-library boundary, handed in by
// the WebView APK): converts framework objects to their boundary handlers.
package org.chromium.support_lib_boundary;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;

public interface WebkitToCompatConverterBoundaryInterface {
    InvocationHandler convertSettings(WebSettings settings);
}
