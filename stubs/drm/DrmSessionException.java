// Stand-in for a part of AndroidX Media3 (DRM).
package drm;

import java.io.IOException;

/**
 * A DRM session that failed, with its error code.
 */
public final class DrmSessionException extends IOException {
    public final int errorCode;

    public DrmSessionException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
