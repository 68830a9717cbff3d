// Stand-in for a part of AndroidX Media3.
package source;

/**
 * A source made by a factory for its reader.
 */
public interface SourceHandle {
}
