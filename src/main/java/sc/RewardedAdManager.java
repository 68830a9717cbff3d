/*
 * Manages one rewarded ad at a time. loadAd() requests it through RewardedAdHandle.load with a
 * LoadCallback that writes the result back into ad and loading. onPause() starts a load only when
 * nothing is held, in flight or queued, and show() plays the held ad. onResume() and destroy()
 * both cancel any queued load runnable on the main handler.
 */
package sc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import c7.RewardedAdHandle;

import com.google.android.gms.internal.ads.rj_2;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.measurement.o4_2;

import app.stream.StreamResolver;

import app.extractor.SiteExtractor;

import lf.AppComponents;

import lg.MediaViewerImpl;

import valnonix.apps.vd.application.MyApplication;

import n6.DisplayOptions;

import ads.display.AdDisplayer;

import app.common.MainHandler;

import app.ui.viewer.MediaViewerBase;

import s6.AdRequestInfo;

import z6.ContentCallbackAdapter;
import z6.RewardedAdService;

public class RewardedAdManager implements AdDisplayer {
    public final MediaViewerBase adConfig;
    public final Context context;
    public final DisplayOptions loader;
    public final SiteExtractor callbacks;
    /**
     * Set by LoadCallback on success and cleared on failure or by destroy(); while it is non-null,
     * show() can play it.
     */
    public RewardedAdHandle ad;
    public Runnable pendingLoad;
    /**
     * True from loadAd() until LoadCallback reports, which keeps onPause() from starting a second
     * load.
     */
    public boolean loading;

    public RewardedAdManager(MyApplication application, MediaViewerImpl activity, String str, SiteExtractor siteExtractor, o4_2 settings) {
        this.context = application;
        this.loader = new DisplayOptions("b", str, settings, 24);
        this.adConfig = activity;
        this.callbacks = siteExtractor;
    }

    @Override
    public final void onResume() {
        // Only a queued load runnable is cancelled; an in-flight load and a held ad are kept.
        Runnable runnable = this.pendingLoad;
        if (runnable != null) {
            Handler handler = MainHandler.handler;
            handler.removeCallbacks(runnable);
            this.pendingLoad = null;
        }
    }

    @Override
    public final void onPause() {
        // A load starts only when none is in flight, no ad is held and none is queued, so repeated
        // pauses issue at most one request until the callback reports.
        if (!this.loading && this.ad == null && this.pendingLoad == null) {
            loadAd();
        }
    }

    @Override
    public final boolean show(Activity activity, String str) {
        RewardedAdHandle rewardedAd = this.ad;
        if (rewardedAd != null) {
            rj_2 rewardedAdImpl = (rj_2) rewardedAd;
            com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this, str);
            // The content callback is attached through the ad's service when it has one; a remote
            // failure is logged and the ad is still shown.
            try {
                RewardedAdService service = rewardedAdImpl.c;
                if (service != null) {
                    service.setContentCallback(new ContentCallbackAdapter(contentCallback));
                }
            } catch (RemoteException e) {
                ur.g("#007 Could not call remote method.", e);
            }
            this.ad.show(activity);
            return true;
        }
        // Returns false without showing anything when no ad has loaded.
        return false;
    }

    public final void loadAd() {
        MediaViewerImpl adConfig = (MediaViewerImpl) this.adConfig;
        String adUnitId = adConfig.getSubtitle();
        AppComponents appComponents = new AppComponents(26);
        // When the viewer reports available, the request carries the "npa" extra set to "1", which
        // the Google Mobile Ads SDK treats as a request for non-personalized ads.
        if (adConfig.isAvailable()) {
            StreamResolver.buildUrl("b");
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            appComponents.addExtras(bundle);
        } else {
            StreamResolver.buildUrl("b");
        }
        AdRequestInfo info = new AdRequestInfo(appComponents);
        LoadCallback callback = new LoadCallback(this);
        RewardedAdHandle.load(this.context, adUnitId, info, callback);
        // loading is set once the load call is issued; LoadCallback clears it on either outcome.
        this.loading = true;
    }

    @Override
    public final void destroy() {
        Runnable runnable = this.pendingLoad;
        if (runnable != null) {
            Handler handler = MainHandler.handler;
            handler.removeCallbacks(runnable);
            this.pendingLoad = null;
        }
        // Dropping the ad and resetting loading lets a later onPause() start a fresh load.
        this.ad = null;
        this.loading = false;
    }
}
