package config.local;

import config.remote.RemoteConfig;

/**
 * The local configuration of the ad blocker: its config answers whether miner blocking is on, from
 * the stored preference.
 */
public final class ConfigStore {
    public final Object config = new RemoteConfig();
}
