// Stand-in for a part of AndroidX Media3 (DRM).
package drm;

/**
 * A session that is in the error state from the start.
 */
public final class ErrorStateSession implements DrmSession {
    public final DrmSessionException error;

    public ErrorStateSession(DrmSessionException error) {
        this.error = error;
    }

    @Override
    public int getState() {
        return 1;
    }

    @Override
    public DrmSessionException getError() {
        return this.error;
    }
}
