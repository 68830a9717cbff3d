// Stand-in for androidx.webkit.internal.WebViewRenderProcessClientAdapter: the renderer client handed to a provider.
package webfeature;

import android.webkit.WebViewRenderProcessClient;

public final class RendererClientAdapter {
    public final WebViewRenderProcessClient client;

    public RendererClientAdapter(WebViewRenderProcessClient client) {
        this.client = client;
    }
}
