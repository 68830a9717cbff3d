// Stand-in for the remote ad loader of the Google Mobile Ads SDK under the obfuscated name the code uses: loads through its service.
package z6;

import s6.AdRequestInfo;

public final class FallbackAdLoader {
    public final FallbackAdLoaderService service;

    public FallbackAdLoader(FallbackAdLoaderService service) {
        this.service = service;
    }

    /**
     * Ignores the request and always reports no fill, where the Mobile Ads SDK asks for an ad.
     */
    public final void loadAd(AdRequestInfo request) {
        this.service.noFill();
    }
}
