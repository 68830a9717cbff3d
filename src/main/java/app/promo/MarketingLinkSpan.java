/*
 * Link span to a store listing for one of three related apps, chosen by kind. Building one logs an
 * ad impression for that app, and a click opens the link through URLSpan, then logs a click, both
 * under the in_house_marketing_dialog placement.
 */
package app.promo;

import android.text.style.URLSpan;
import android.view.View;

import app.download.util.DownloadUtils;
import app.logging.BrowserUtils;

import availability.PackageAvailabilityChecker;

import valnonix.apps.vd.application.MyApplication;

public final class MarketingLinkSpan extends URLSpan {
    public static final int STREAM_RECORDER_KIND = 0;
    private static final int PRO_KIND = 1;
    private static final int MAIN_APP_KIND = 2;


    /**
     * Each URL carries this app's package name as utm_source; any kind other than 1 or 2 falls
     * through to the stream recorder listing, and for the main-app kind PackageAvailabilityChecker
     * picks between two listings.
     */
    private static String urlFor(int kind) {
        if (kind == PRO_KIND) {
            return String.format("https://play.google.com/store/apps/details?id=valnonix.apps.vd.pro&utm_source=%s&utm_campaign=in_house", BrowserUtils.application.getPackageName());
        } else if (kind == MAIN_APP_KIND) {
            return new PackageAvailabilityChecker(MyApplication.getInstance()).isAvailable() ?
                    String.format("https://play.google.com/store/apps/details?id=valnonix.apps.avd&utm_source=%s&utm_campaign=in_house", BrowserUtils.application.getPackageName()) :
                    String.format("https://play.google.com/store/apps/details?id=valnonix.apps.vd&utm_source=%s&utm_campaign=in_house", BrowserUtils.application.getPackageName());
        } else {
            // STREAM_RECORDER_KIND
            return String.format("https://play.google.com/store/apps/details?id=valnonix.apps.sr&utm_source=%s&utm_campaign=in_house", BrowserUtils.application.getPackageName());
        }
    }

    public final int kind;

    public MarketingLinkSpan(int kind) {
        // urlFor is static because it must run before this.kind is set, so the span's URL is fixed
        // at construction.
        super(MarketingLinkSpan.urlFor(kind));
        this.kind = kind;

        switch (kind) {
            case PRO_KIND:
                DownloadUtils.logAdImpression("in_house_marketing_dialog", "video_downloader_pro");
                break;
            case MAIN_APP_KIND:
                DownloadUtils.logAdImpression("in_house_marketing_dialog", "video_downloader");
                break;
            default:
                DownloadUtils.logAdImpression("in_house_marketing_dialog", "stream_recorder");
        }
    }

    @Override
    public final void onClick(View widget) {
        // Every case opens the link before logging the click.
        switch (this.kind) {
            case STREAM_RECORDER_KIND:
                super.onClick(widget);
                DownloadUtils.logAdClick("in_house_marketing_dialog", "stream_recorder");
                break;
            case PRO_KIND:
                super.onClick(widget);
                DownloadUtils.logAdClick("in_house_marketing_dialog", "video_downloader_pro");
                break;
            default:
                super.onClick(widget);
                DownloadUtils.logAdClick("in_house_marketing_dialog", "video_downloader");
        }
    }
}
