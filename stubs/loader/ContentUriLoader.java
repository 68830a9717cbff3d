// Stand-in for a part of Glide.
package loader;

/**
 * Loads content URIs through a fetcher factory.
 */
public final class ContentUriLoader implements SourceLoader {
    public final UriSourceFactory factory;

    public ContentUriLoader(final UriSourceFactory factory) {
        this.factory = factory;
    }
}
