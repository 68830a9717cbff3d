// Stand-in for a part of AndroidX Media3.
package extractor;

/**
 * Where in a stream a time can be found.
 */
public interface SeekMap {
}
