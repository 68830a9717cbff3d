package app.extractor;

/**
 * The resolver PlaylistParser is built with.
 */
public interface BaseUrlResolver extends UrlResolver {
}
