/*
 * Immutable data for one menu row, read by MenuAdapter at bind time. A tintAttr of -1 leaves the
 * icon untinted, and showAd shows the badge.
 */
package app.mainmenu;

import android.view.View;

public final class MenuItem2
{
    public final int iconRes;
    public final int titleRes;
    public final int tintAttr;
    public final boolean showAd;
    public final View.OnClickListener onClick;
    public MenuItem2(int iconRes, int titleRes, int tintAttr, boolean showAd, MenuClickListener onClick) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.tintAttr = tintAttr;
        this.showAd = showAd;
        this.onClick = onClick;
    }
}
