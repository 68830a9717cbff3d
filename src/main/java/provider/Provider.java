package provider;

/**
 * Provides an instance on demand.
 */
public interface Provider {
    Object get();
}
