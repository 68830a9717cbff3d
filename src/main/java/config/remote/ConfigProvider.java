/*
 * Answers RemoteConfig lookups by forwarding to a delegate ConfigProvider held in an
 * AtomicReference. The constructor registers a ConfigCallback with the supplied provider's
 * whenAvailable. While the reference is empty, getConfig returns the shared DEFAULT_CONFIG and
 * isReady and hasConfig return false.
 */
package config.remote;

import java.util.concurrent.atomic.AtomicReference;

import app.events.Deferred;

import providers.OptionalProvider;

public final class ConfigProvider implements ConfigSource {
    public static final RemoteConfig DEFAULT_CONFIG = new RemoteConfig();
    public final Deferred provider;
    /**
     * Starts null. Each method reads it once with get(), so a delegate set partway through a call
     * does not change that call's answer.
     */
    public final AtomicReference delegate = new AtomicReference(null);

    public ConfigProvider(Deferred provider) {
        this.provider = provider;
        ConfigCallback callback = new ConfigCallback(0, this);
        ((OptionalProvider) provider).whenAvailable(callback);
    }

    public final RemoteConfig getConfig(String name) {
        Object current = this.delegate.get();
        RemoteConfig config;
        if (current == null) {
            config = DEFAULT_CONFIG;
        } else {
            config = ((ConfigProvider) current).getConfig(name);
        }

        return config;
    }

    public final boolean isReady() {
        Object current = this.delegate.get();
        return current != null && ((ConfigProvider) current).isReady();
    }

    public final boolean hasConfig(String name) {
        Object current = this.delegate.get();
        return current != null && ((ConfigProvider) current).hasConfig(name);
    }
}
