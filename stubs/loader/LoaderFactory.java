// Stand-in for a part of Glide.
package loader;

/**
 * Makes the loader for a kind of source.
 */
public interface LoaderFactory {
    SourceLoader createSource(LoaderRegistry options);
}
