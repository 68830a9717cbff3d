// Stand-in for a part of AndroidX Media3 (DRM).
package app.media4;

/**
 * A DRM provisioning request: the body and the provisioning server url.
 */
public final class ProvisionRequest {
    public final byte[] data;
    public final String defaultUrl;

    public ProvisionRequest(byte[] data, String defaultUrl) {
        this.data = data;
        this.defaultUrl = defaultUrl;
    }
}
