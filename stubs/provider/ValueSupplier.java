// Stand-in for a part of Google DataTransport (its Dagger providers).
package provider;

/**
 * Supplies a value, such as the application context.
 */
public interface ValueSupplier {
    Object get();
}
