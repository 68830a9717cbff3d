package ads.admob;

import android.app.Activity;
import android.content.Context;

import ads.display.AdDisplayer;
import ads.units.AdUnit;
import app.extractor.SiteExtractor;
import com.google.android.gms.internal.measurement.o4_2;

/**
 * The AdMob interstitial layer of the interstitial chain. The ad service is not part of this
 * build (its SDK is a stand-in that serves no ad), so this layer never has an ad to show.
 */
public final class AdMobInterstitial implements AdDisplayer {
    public final Context context;
    public final AdUnit adUnit;
    public final String name;
    public final SiteExtractor analytics;
    public final o4_2 listener;
    public boolean destroyed;

    public AdMobInterstitial(Context context, AdUnit adUnit, String name, SiteExtractor analytics, o4_2 listener) {
        this.context = context;
        this.adUnit = adUnit;
        this.name = name;
        this.analytics = analytics;
        this.listener = listener;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean show(Activity activity, String source) {
        return false;
    }

    @Override
    public void destroy() {
        this.destroyed = true;
    }
}
