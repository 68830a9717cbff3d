// Stand-in for a part of AndroidX Media3.
package metadata;

/**
 * Tells whether an ID3 frame, given by its major version and four id bytes, is to be decoded.
 */
public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
