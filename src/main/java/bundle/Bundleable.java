package bundle;

/**
 * An object that can be stored in a Bundle.
 */
public interface Bundleable {
}
