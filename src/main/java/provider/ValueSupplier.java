package provider;

/**
 * Supplies a value, such as the application context.
 */
public interface ValueSupplier {
    Object get();
}
