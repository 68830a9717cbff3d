// Stand-in for a part of AndroidX Media3.
package collect;

/**
 * Resolves which of overlapping cues is kept.
 */
public interface RenameListener {
}
