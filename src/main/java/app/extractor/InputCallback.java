package app.extractor;

/**
 * The site extractor as the URI resolver of the playlist parser.
 */
public interface InputCallback extends BaseUrlResolver {
}
