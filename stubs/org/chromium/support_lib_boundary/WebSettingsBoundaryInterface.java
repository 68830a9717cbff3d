// Stand-in for org.chromium.support_lib_boundary.WebSettingsBoundaryInterface (the WebView provider's support-library boundary, handed in by the
// WebView APK): the settings calls the code makes.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setAlgorithmicDarkeningAllowed(boolean allow);
}
