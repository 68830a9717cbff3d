// Stand-in for androidx.webkit.WebViewRenderProcessClient: told when a tab's renderer stops or resumes responding.
package t4;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

public abstract class BaseHolder extends WebViewRenderProcessClient {
    /** The renderer is left running; a renderer that dies is handled by the WebView client. */
    @Override
    public void onRenderProcessUnresponsive(WebView view, WebViewRenderProcess renderer) {
    }

    @Override
    public void onRenderProcessResponsive(WebView view, WebViewRenderProcess renderer) {
    }
}
