// Stand-in for the Google Mobile Ads SDK's overlay callback under the obfuscated name the code uses: told of the overlay's lifecycle.
package ads.overlay;

public interface OverlayCallback {
    void onUserLeave();

    void onOverlayOpened();

    void onOverlayBack();

    void onOverlayClosed(int reason);

    void onOverlayStopped();
}
