/*
 * Forwards promotion clicks straight to DownloadUtils.logAdClick with placement and product
 * unchanged; init does no work.
 */
package promo;

import app.download.util.DownloadUtils;

/**
 * Logs clicks on the in-house promotions.
 */
public final class PromoTracker {
    /** Nothing is prepared ahead; clicks are logged as they come. */
    public static void init() {
    }

    public static void logClick(String placement, String product) {
        DownloadUtils.logAdClick(placement, product);
    }
}
