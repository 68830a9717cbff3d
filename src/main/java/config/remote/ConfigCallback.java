/*
 * handle uses only target: it casts it to ConfigProvider and stores provider.get() in that
 * provider's delegate.
 */
package config.remote;

import providers.OptionalProvider;

/**
 * Kind 0: hands a config provider its delegate once the deferred component is available.
 */
public final class ConfigCallback {
    public final int kind;
    public final Object target;

    public ConfigCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * provider.get() is called once per handle call. A target that is not a ConfigProvider throws
     * ClassCastException.
     */
    public final void handle(OptionalProvider provider) {
        ((ConfigProvider) this.target).delegate.set(provider.get());
    }
}
