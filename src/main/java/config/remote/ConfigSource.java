package config.remote;

/**
 * Where named configs come from.
 */
public interface ConfigSource {
    RemoteConfig getConfig(String name);

    boolean isReady();

    boolean hasConfig(String name);
}
