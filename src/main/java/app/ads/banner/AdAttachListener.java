/*
 * Narrows AdBannerSlot so that the slot's a() call simply forwards to onAttached.
 */
package app.ads.banner;

/** Told when the start page's ad container is attached (or the ad service started), so the banner chain starts loading. */
public interface AdAttachListener extends AdBannerSlot {
    void onAttached();

    @Override
    default void a() {
        onAttached();
    }
}
