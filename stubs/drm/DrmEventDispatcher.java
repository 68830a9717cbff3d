// Stand-in for a part of AndroidX Media3 (DRM).
package drm;

/**
 * Hears the events of DRM sessions.
 */
public interface DrmEventDispatcher {
}
