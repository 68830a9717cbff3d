// Stand-in for a part of Google DataTransport (its Dagger providers).
package di;

/**
 * Provides one value when asked.
 */
public interface Binding {
    Object get();
}
