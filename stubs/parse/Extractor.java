// Stand-in for a part of AndroidX Media3.
package parse;

/**
 * Reads the samples of one container format.
 */
public interface Extractor {
    String getFormat();
}
