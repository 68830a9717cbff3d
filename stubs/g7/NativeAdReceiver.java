// Stand-in for a part of the Google Mobile Ads SDK.
package g7;

import com.google.android.gms.internal.ads.wm;

/**
 * Told with each native ad the ad service loads.
 */
public interface NativeAdReceiver {
    void onAdLoaded(wm nativeAd);
}
