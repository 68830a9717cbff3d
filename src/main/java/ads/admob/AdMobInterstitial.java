/*
 * Subclass of sc.RewardedAdManager that adds nothing; its constructor passes the application, ad
 * unit, name, analytics and listener straight to the parent.
 */
package ads.admob;

import ads.units.AdUnit;
import app.extractor.SiteExtractor;
import com.google.android.gms.internal.measurement.o4_2;
import sc.RewardedAdManager;
import valnonix.apps.vd.application.MyApplication;

/**
 * An AdMob interstitial layer of the interstitial chain (sc.RewardedAdManager) under the name the
 * chain builds it by.
 */
public final class AdMobInterstitial extends RewardedAdManager {
    public AdMobInterstitial(MyApplication context, AdUnit adUnit, String name, SiteExtractor analytics, o4_2 listener) {
        super(context, adUnit, name, analytics, listener);
    }
}
