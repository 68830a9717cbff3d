package di;

/**
 * Provides one value when asked.
 */
public interface Binding {
    Object get();
}
