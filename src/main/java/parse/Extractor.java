package parse;

/**
 * Reads the samples of one container format.
 */
public interface Extractor {
    String getFormat();
}
