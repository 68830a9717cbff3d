// Stand-in for a part of AndroidX WebKit.
package u4;

import android.webkit.WebView;

/**
 * The class loader of the WebView provider (API 28).
 */
public final class g_2 {
    public static ClassLoader b() {
        return WebView.getWebViewClassLoader();
    }
}
