// Stand-in for a part of AndroidX Media3 (DRM).
package app.media4;

/**
 * Loads the data that a posting callback's work needs.
 */
public interface TabManager {
}
