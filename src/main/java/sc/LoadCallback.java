/*
 * Receives the outcome of a rewarded ad load started by RewardedAdManager.loadAd() and writes it
 * back into that manager. On success it stores the ad handle. On failure it clears the handle and
 * reports the error through the manager's loader. Either way it clears loading, so onPause() may
 * start another load.
 */
package sc;

import c7.RewardedAdHandle;
import c7.RewardedLoadCallback;

import app.stream.StreamResolver;

import app.common.MainHandler;

import s6.AdLoadError;

public final class LoadCallback extends RewardedLoadCallback {
    public final RewardedAdManager owner;

    public LoadCallback(RewardedAdManager manager) {
        super(2);
        this.owner = manager;
    }

    @Override
    public final void onLoadFailed(AdLoadError error) {
        RewardedAdManager adManager = this.owner;
        adManager.ad = null;
        adManager.loading = false;
        adManager.loader.notifyError(error);
        MainHandler.post(new androidx.activity.b_2(19, adManager.loader));
    }

    @Override
    public final void onLoaded(Object obj) {
        RewardedAdManager adManager = this.owner;
        adManager.ad = (RewardedAdHandle) obj;
        adManager.loading = false;
        StreamResolver.buildUrl((String) adManager.loader.placement);
    }
}
