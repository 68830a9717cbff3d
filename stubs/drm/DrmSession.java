// Stand-in for a part of AndroidX Media3 (DRM).
package drm;

/**
 * A DRM session: its state (1 error) and the error that put it there.
 */
public interface DrmSession {
    int getState();

    DrmSessionException getError();
}
