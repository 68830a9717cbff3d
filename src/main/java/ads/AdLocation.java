/*
 * Places in the app where an interstitial ad may appear; AdConfig maps remote names onto these.
 */
package ads;

public enum AdLocation {
    DURING_WEB_BROWSING,

    DURING_APP_NAVIGATION,

    AFTER_DOWNLOAD
}
