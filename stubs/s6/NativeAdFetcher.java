// Stand-in for the native ad loader of the Google Mobile Ads SDK under the obfuscated name the code uses: hands each request to its loader service.
package s6;

import android.content.Context;

import z6.FallbackAdLoader;

public final class NativeAdFetcher {
    public final Context context;
    public final FallbackAdLoader loader;

    public NativeAdFetcher(Context context, FallbackAdLoader loader) {
        this.context = context;
        this.loader = loader;
    }

    public final void load(AdRequestInfo request) {
        this.loader.loadAd(request);
    }
}
