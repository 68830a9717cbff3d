/*
 * Builds the card for one tab in the tab list from a layout resource. It looks up the title,
 * screenshot, close and type-icon views and also publishes them under the fields that TabCard and
 * the tab list's click listener read. The close button gets the close listener. The tap listener
 * goes on the screenshot container in the landscape layout and on the whole card otherwise. Colors
 * follow the delegate: when it reports isFullscreen() the theme's colorSecondary is used,
 * otherwise the secondary on-background color. Every instance is cast to OrientedTabView, whose
 * layoutType chooses how the close icon and divider are tinted.
 */
package app.browser;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.ResourceUtils;

import com.google.android.gms.internal.ads.wm1;

import valnonix.apps.vd.R;

import ui.layout.LayoutParamsHolder;

public abstract class TabViewHolder extends TabCard {
    public final ImageView closeTab;
    public final Tab controller;
    public final ImageView screenShot;
    public final View screenshotContainer;
    public final TextView title;
    public final ImageView typeIcon;
    public final View view;
    /** The views under the names the tab list's click listener uses. */
    public final View compactView;
    public final View fullView;
    public final ImageView closeButton;

    public TabViewHolder(int n, LayoutInflater layoutInflater, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, Tab tab) {
        this.controller = tab;
        this.view = layoutInflater.inflate(n, null);
        this.view.setLayoutParams(LayoutParamsHolder.matchParentParams);
        this.title = (TextView)this.view.findViewById(R.id.title);
        this.screenshotContainer = this.view.findViewById(R.id.screenShotContainer);
        this.screenShot = (ImageView)this.screenshotContainer.findViewById(R.id.screenShot);
        this.closeTab = (ImageView)this.view.findViewById(R.id.closeTab);
        this.closeTab.setOnClickListener(onClickListener2);
        this.typeIcon = (ImageView)this.view.findViewById(R.id.tabTypeIcon);
        this.compactView = this.screenshotContainer;
        this.fullView = this.view;
        this.closeButton = this.closeTab;
        this.preview = this.screenShot;
        this.titleView = this.title;
        this.tab = tab;
        ImageView imageView = this.typeIcon;
        // The icon is chosen once, from the delegate's incognito flag, so the Tab's delegate must
        // be set before any card is built.
        int n2 = tab.delegate.isIncognito() ? R.drawable.ic_browser_tab_type_incognito : R.drawable.ic_browser_tab_type_normal;
        imageView.setImageResource(n2);
        OrientedTabView orientedTabView = (OrientedTabView)this;
        // landscape tabs react to taps on the screenshot, portrait tabs on the whole view
        View view2;
        switch (n == R.layout.browser_vc_tab_landscape ? 0 : 1) {
            case 0: {
                view2 = orientedTabView.screenshotContainer;
                break;
            }
            default: {
                view2 = orientedTabView.view;
                break;
            }
        }
        view2.setOnClickListener(onClickListener);
        // For a portrait card this first pass takes the layoutType-0 branch, because the field
        // still holds its default 0. The second call from OrientedTabView then also colors the
        // divider.
        this.updateBackgroundColor();
    }

    public final void updateBackgroundColor() {
        boolean bl = this.controller.delegate.isFullscreen();
        View view = this.view;
        // The color comes from the theme attribute colorSecondary when the delegate reports
        // isFullscreen(), and from the on_background_secondary color resource otherwise.
        ColorStateList colorStateList = bl ? ColorStateList.valueOf(wm1.u(view, R.attr.colorSecondary)) : ResourceUtils.getColorStateList(view.getContext(), R.color.on_background_secondary);
        OrientedTabView orientedTabView = (OrientedTabView)this;
        ImageView imageView = orientedTabView.closeTab;
        // Layout type 0 (landscape) tints only the close icon. Any other type also fills the
        // tabDivider view with the default color.
        switch (orientedTabView.layoutType) {
            case 0: {
                ResourceUtils.tintImage((ImageView)imageView.findViewById(R.id.closeTab), colorStateList);
                break;
            }
            default: {
                orientedTabView.view.findViewById(R.id.tabDivider).setBackgroundColor(colorStateList.getDefaultColor());
                ResourceUtils.tintImage(imageView, colorStateList);
                break;
            }
        }
        this.title.setTextColor(colorStateList);
        ResourceUtils.tintImage(this.typeIcon, colorStateList);
        // The screenshot container's background is set to the same default color.
        this.screenshotContainer.setBackgroundColor(colorStateList.getDefaultColor());
    }
}
