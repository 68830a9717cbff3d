package b7;

/**
 * Where a controller's configuration comes from.
 */
public interface ConfigSource {
}
