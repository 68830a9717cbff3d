// Stand-in for a part of Glide.
package loader;

/**
 * Loads data of one kind of source.
 */
public interface SourceLoader {
}
