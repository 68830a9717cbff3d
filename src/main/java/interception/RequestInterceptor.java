/*
 * Assembles the ad-block request filter from the subscribed list store and two configs, keeping
 * each part in a public field. The config field is the same instance the filter gets as its last
 * argument, so readers of the field see what the filter uses.
 */
package interception;

import app.adblock.RequestFilter;
import app.store.LockedStore;
import config.remote.RemoteConfig;
import settings.Settings2;

/**
 * The ad-block check of a tab's requests: the subscribed filter lists (LockedStore), the
 * white list, and the "adBlockEnable" switch (RemoteConfig kind 20) as its policy.
 */
public final class RequestInterceptor {
    public final RemoteConfig config;
    public final LockedStore filterStore;
    public final RequestFilter requestFilter;

    public RequestInterceptor() {
        // The cast picks the one-argument constructor overload.
        this.config = new RemoteConfig((Object) null);
        this.filterStore = LockedStore.getInstance();
        this.requestFilter = new RequestFilter("a", this.filterStore, new RemoteConfig(), new Settings2(0), this.config);
    }
}
