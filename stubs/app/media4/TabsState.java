// Stand-in for a part of AndroidX Media3 (DRM).
package app.media4;

/**
 * A DRM key request: the body to send and the license server it names.
 */
public final class TabsState {
    public final byte[] data;
    public final String licenseServerUrl;

    public TabsState(byte[] data, String licenseServerUrl) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
    }
}
