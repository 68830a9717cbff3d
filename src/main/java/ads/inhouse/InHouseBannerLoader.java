/*
 * Ad layer that inflates the provider's first item into the place's container, binds it and logs
 * an impression; a click runs the item's own listener and then logs the click. Calling load again
 * replaces the banner, while destroy drops the container so that later loads do nothing.
 */
package ads.inhouse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ads.layer.AdLayer;
import app.ads.AdListProvider;
import app.download.util.DownloadUtils;
import app.ui.viewer.ActionItem;
import pc.AdListener;
import valnonix.apps.vd.R;
import z9.Settings2;

/**
 * The last ad layer of a place: the developer's own banner (the provider's first item), shown
 * when no ad network filled the place. Its showing and clicks are logged under the label.
 */
public class InHouseBannerLoader implements AdLayer {
    public ViewGroup container;
    public final AdListProvider provider;
    public final String placement;
    public final String label;
    public final AdListener listener;

    public InHouseBannerLoader(ViewGroup container, AdListProvider provider, String placement, String label) {
        // The shorter constructor supplies a default listener of type Settings2.
        this(container, provider, placement, label, new Settings2(19));
    }

    public InHouseBannerLoader(ViewGroup container, AdListProvider provider, String placement, String label, AdListener listener) {
        // Like the native layers, the banner goes into the place's ad frame when it has one.
        ViewGroup frame = container.findViewById(R.id.adContainerAdFrame);
        // Without an ad frame the whole container is used, so places without that frame still get
        // a banner.
        this.container = frame != null ? frame : container;
        this.provider = provider;
        this.placement = placement;
        this.label = label;
        this.listener = listener;
    }

    @Override
    public final void load() {
        // Reading the field once means the rest of load works on a single container even if
        // destroy clears the field meanwhile.
        ViewGroup container = this.container;
        List items = this.provider.buildItems();
        // After destroy, or when the provider has no items, load returns without notifying the
        // listener.
        if (container == null || items.isEmpty()) {
            return;
        }
        ActionItem item = (ActionItem) items.get(0);
        // The item's kind is used as the layout resource to inflate.
        View view = LayoutInflater.from(container.getContext()).inflate(item.kind, container, false);
        item.action.bind(view);
        // The item's own click handling runs first, then the click is logged under this layer's
        // label and the item's title.
        view.setOnClickListener(clicked -> {
            item.clickListener.onClick(clicked);
            DownloadUtils.logAdClick(this.label, item.title);
        });
        // Old views are removed first so that repeated loads never stack banners.
        container.removeAllViews();
        container.addView(view);
        DownloadUtils.logAdImpression(this.label, item.title);
        // The listener hears onAdLoaded only after the view is attached and the impression logged.
        this.listener.onAdLoaded();
    }

    @Override
    public final void destroy() {
        this.container = null;
    }
}
