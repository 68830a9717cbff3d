/*
 * Looks up the list and the empty view once. Each update() then asks the download store afresh and
 * shows exactly one of the two.
 */
package statusbar;

import android.view.View;

import app.browser5.ServiceLocator;
import valnonix.apps.vd.R;

/**
 * The downloads screen's state line: the list, or the empty text when there is no download.
 */
public final class StatusBar {
    public final View list;
    public final View emptyView;

    public StatusBar(View rootView) {
        this.list = rootView.findViewById(R.id.downloadList);
        this.emptyView = rootView.findViewById(R.id.downloadEmptyView);
    }

    public void update() {
        boolean empty = ServiceLocator.getDownloadStore().getAll().isEmpty();
        // GONE, unlike INVISIBLE, also frees the space the hidden view would take.
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
