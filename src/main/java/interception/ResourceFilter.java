/*
 * Assembles the miner-block request filter the same way, but from the built-in list store and with
 * the "l" tag in place of "a". Its config field is the same instance the filter gets last, and a
 * separate config goes in third.
 */
package interception;

import app.adblock.RequestFilter;
import app.store.NullStore;
import config.remote.RemoteConfig;
import settings.Settings2;

/**
 * The miner-block check of a tab's requests: the built-in miner list (NullStore), the white list,
 * and the "minerBlockEnable" switch as its policy.
 */
public final class ResourceFilter {
    public final RemoteConfig config;
    public final NullStore filterStore;
    public final RequestFilter requestFilter;

    public ResourceFilter() {
        this.config = new RemoteConfig();
        this.filterStore = NullStore.getInstance();
        this.requestFilter = new RequestFilter("l", this.filterStore, new RemoteConfig(), new Settings2(0), this.config);
    }
}
