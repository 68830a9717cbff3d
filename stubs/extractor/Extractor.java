// Stand-in for a part of AndroidX Media3.
package extractor;

/**
 * Reads one container format out of a stream.
 */
public interface Extractor {
}
