/*
 * Builds the list of in-house promotional rows for a list screen, choosing the row layout from
 * kind and leaving the row out when a fixed companion package is found installed. Kind 0 yields an
 * immutable empty list, kind 1 uses the download-list banner layout, and every other kind uses the
 * file-list banner layout. Every row gets the same action and click listener objects, held as
 * statics in AdViewBinder.
 */
package app.ads;

import app.App;
import app.action.ItemAction;
import app.dialog.ActionClickListener;
import app.ui.viewer.ActionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valnonix.apps.vd.R;

import v4.TabsState;

public class AdListProvider extends TabsState {
    /**
     * Selects the branch in buildItems: 0, 1, or anything else, which falls to default.
     */
    public int kind;

    public AdListProvider(int kind) {
        super(0);
        this.kind = kind;
    }

    public AdListProvider(int kind, int unused) {
        // Normalises kind to 0, 1 or 2, so any other value becomes 0; the second argument is
        // ignored. For example (5, x) gives kind 0, whose buildItems returns an empty list.
        this(kind == 1 ? 1 : (kind == 2 ? 2 : 0));
    }

    // In-house banner for the stream recorder app, listed only while that app is not installed.
    public final List buildItems() {
        final ActionClickListener loadAdOptions = AdViewBinder.adLoaderParams;
        final ItemAction source = AdViewBinder.adSizeSpec;
        boolean installed = false;
        switch (this.kind) {
            case 0:
                // Collections.emptyList is immutable, so adding to this result throws
                // UnsupportedOperationException.
                return Collections.emptyList();
            case 1: {
                final ArrayList list = new ArrayList<>(8);
                try {
                    // getApplicationInfo throws when the package is absent, so reaching the next
                    // line means it is installed; any exception, not only the not-found one,
                    // leaves installed false.
                    App.context.getPackageManager().getApplicationInfo("valnonix.apps.sr", 0);
                    installed = true;
                } catch (Exception ex) {
                    // not installed
                }
                if (!installed) {
                    final ActionItem e = new ActionItem();
                    e.kind = R.layout.download_vc_list_item_ad_in_house_banner;
                    e.action = source;
                    e.clickListener = loadAdOptions;
                    e.title = "stream_recorder";
                    list.add(e);
                }
                return list;
            }
            default: {
                final ArrayList list2 = new ArrayList<>(8);
                try {
                    App.context.getPackageManager().getApplicationInfo("valnonix.apps.sr", 0);
                    installed = true;
                } catch (Exception ex2) {
                    // not installed
                }
                if (!installed) {
                    final ActionItem e2 = new ActionItem();
                    e2.kind = R.layout.file_vc_list_item_ad_in_house_banner;
                    e2.action = source;
                    e2.clickListener = loadAdOptions;
                    e2.title = "stream_recorder";
                    list2.add(e2);
                }
                return list2;
            }
        }
    }
}
