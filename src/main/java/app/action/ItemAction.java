/*
 * Viewer action that fills a banner row through AdViewBinder with a fixed icon, headline and body,
 * whatever its kind.
 */
package app.action;

import android.view.View;

import app.ads.AdViewBinder;
import app.ui.viewer.ViewerAction;
import valnonix.apps.vd.R;

/**
 * Kind 28: fills an in-house banner row with the stream recorder's icon, name and pitch.
 */
public final class ItemAction implements ViewerAction {
    public final int kind;

    public ItemAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bind(View view) {
        // The same resources are bound on every call, so rebinding a recycled row gives the same
        // result.
        AdViewBinder.bindAdViews(view, R.drawable.ic_menu_in_house_ad_sr, R.string.inHouseAdSrPopupHeadline, R.string.inHouseAdSrBannerBody);
    }
}
