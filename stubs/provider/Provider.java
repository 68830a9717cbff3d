// Stand-in for a part of Google DataTransport (its Dagger providers).
package provider;

/**
 * Provides an instance on demand.
 */
public interface Provider {
    Object get();
}
