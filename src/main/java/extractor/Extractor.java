package extractor;

/**
 * Reads one container format out of a stream.
 */
public interface Extractor {
}
