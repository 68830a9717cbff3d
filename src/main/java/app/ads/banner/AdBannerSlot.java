/*
 * One-method slot interface; AdAttachListener and ChangeListener forward a() to their own
 * callbacks.
 */
package app.ads.banner;

/**
 * A place that shows ads (a list's ad rows, the start page's banner), refreshed through a() once
 * the ad service has started.
 */
public interface AdBannerSlot {
    void a();
}
