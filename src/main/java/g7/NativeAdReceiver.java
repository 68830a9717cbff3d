package g7;

import com.google.android.gms.internal.ads.wm;

/**
 * Told with each native ad the ad service loads.
 */
public interface NativeAdReceiver {
    void onAdLoaded(wm nativeAd);
}
