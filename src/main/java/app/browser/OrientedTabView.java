package app.browser;

import android.view.LayoutInflater;
import android.view.View;

import valnonix.apps.vd.R;

public final class OrientedTabView
extends TabViewHolder {
    public final int layoutType;

    public OrientedTabView(int n, LayoutInflater layoutInflater, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, Tab tab) {
        // Type 1 picks the portrait layout. Any other value, 0 in Tab, picks landscape.
        super(n != 1 ? R.layout.browser_vc_tab_landscape : R.layout.browser_vc_tab_portrait, layoutInflater, onClickListener, onClickListener2, tab);
        this.layoutType = n;
        // The superclass constructor ran before layoutType was set, so the colors are applied again.
        this.updateBackgroundColor();
    }
}
