package drm;

/**
 * Hears the events of DRM sessions.
 */
public interface DrmEventDispatcher {
}
