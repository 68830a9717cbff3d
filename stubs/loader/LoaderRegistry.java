// Stand-in for a part of Glide.
package loader;

/**
 * The loader factories known to a loader.
 */
public final class LoaderRegistry {
}
