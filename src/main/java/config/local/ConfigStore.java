/*
 * A holder with one field, created with each instance and never replaced.
 */
package config.local;

import config.remote.RemoteConfig;

/**
 * The local configuration of the ad blocker: its config (kind 20) answers whether ad-blocking is
 * on, from the ad-block switch.
 */
public final class ConfigStore {
    public final Object config = new RemoteConfig(20);
}
