/*
 * Forwards each full adapter change to the ad-block settings screen it was built with, so that
 * screen can redo its list or placeholder visibility.
 */
package observers;

import androidx.recyclerview.widget.RecyclerView;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForFiltersActivity;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;

/**
 * Shows the list or its empty placeholder again whenever the ad-block screens' adapter changes.
 */
public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final Object activity;

    public AdapterChangeObserver(Object activity) {
        this.activity = activity;
    }

    /**
     * Only full changes arrive here; item-range notifications go to AdapterDataObserver's empty
     * defaults.
     */
    @Override
    public final void onChanged() {
        // Any activity that is not the filters screen is cast to the white-list screen, so any
        // other type throws ClassCastException.
        if (activity instanceof AdBlockSettingsForFiltersActivity) {
            ((AdBlockSettingsForFiltersActivity) activity).updateVisibility();
        } else {
            ((AdBlockSettingsForWhiteListActivity) activity).updateVisibility();
        }
    }
}
