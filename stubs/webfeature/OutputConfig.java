// Stand-in for androidx.webkit.internal.ApiHelperForQ: framework calls of Android 10.
package webfeature;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcessClient;

public final class OutputConfig {
    public static void setRendererClient(WebView webView, WebViewRenderProcessClient client) {
        webView.setWebViewRenderProcessClient(client);
    }
}
