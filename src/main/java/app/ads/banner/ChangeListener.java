/*
 * Narrows AdBannerSlot so that a() forwards to run, and implementers write only run.
 */
package app.ads.banner;

/**
 * A list that rebuilds its rows once ads may be shown (the ad state's slot list calls a()).
 */
public interface ChangeListener extends AdBannerSlot {
    void run();

    @Override
    default void a() {
        run();
    }
}
