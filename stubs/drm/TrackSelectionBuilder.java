// Stand-in for a part of AndroidX Media3 (DRM).
package drm;

/**
 * Content that needs a DRM scheme this app does not support.
 */
public final class TrackSelectionBuilder extends Exception {
    public TrackSelectionBuilder() {
        super("Unsupported DRM scheme");
    }
}
