/*
 * Interstitial ad unit with two variants that differ only in the fixed identifier string getTitle
 * returns. In both variants, availability depends only on the consent manager allowing ad
 * requests.
 */
package app.ads;

import app.ui.viewer.MediaViewerBase;
import consent.ConsentManager;
import lg.MediaViewerImpl;

public class InterstitialAdUnit extends MediaViewerImpl
{
    public int variant;
    
    public InterstitialAdUnit(final int variant) {
        this.variant = variant;
    }

    public InterstitialAdUnit(final int variant, final int unused) {
        // Any variant other than 1 collapses to 0; the second argument is unused.
        this(variant == 1 ? 1 : 0);
    }
    
    @Override
    public final String getTitle() {
        switch (this.variant) {
            default: {
                return "ca-app-pub-0000000000000000/0000000006";
            }
            case 0: {
                return "ca-app-pub-0000000000000000/0000000005";
            }
        }
    }
    
    @Override
    public final boolean isAvailable() {
        // Both branches run the same consent check, so variant has no effect on availability.
        switch (this.variant) {
            default: {
                return ConsentManager.getInstance().canRequestAds();
            }
            case 0: {
                return ConsentManager.getInstance().canRequestAds();
            }
        }
    }
}
