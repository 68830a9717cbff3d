package config.remote;

/**
 * Where named configs come from.
 */
public interface ConfigSource {
}
