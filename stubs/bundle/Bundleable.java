// Stand-in for a part of AndroidX Media3.
package bundle;

/**
 * An object that can be stored in a Bundle.
 */
public interface Bundleable {
}
