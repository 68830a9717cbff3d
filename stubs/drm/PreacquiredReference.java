// Stand-in for a part of AndroidX Media3 (DRM).
package drm;

/**
 * A session acquired ahead of playback; EMPTY holds none.
 */
public interface PreacquiredReference {
    PreacquiredReference EMPTY = () -> { };

    void release();
}
