/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package ads.overlay;

public interface AdReadyListener {
    void onAdReady();
}
