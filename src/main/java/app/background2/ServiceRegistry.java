/*
 * Eager singleton holding one shared AdUtils instance, created at class load.
 */
package app.background2;

import adsutil.AdUtils;

/** Process-wide helpers. */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final AdUtils adUtils = new AdUtils();
}
