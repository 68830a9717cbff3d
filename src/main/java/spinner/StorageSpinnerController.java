/*
 * Puts the storage spinner into the toolbar on attach, restoring the last chosen position, and
 * removes it on detach. A new pick navigates the browser to the matching storage root.
 */
package spinner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;


import java.util.ArrayList;

import app.files.FileViewContainerFragment;
import components.AppComponents;
import storage.StorageRoots;
import toolbar.ToolbarController;

/**
 * The file browser's storage spinner in the main toolbar: shown while the browser is, and picking
 * a storage root opens it (listener's host is the browser).
 */
public final class StorageSpinnerController implements ToolbarController {
    public g.b_2 actionBar;
    public app.browser6.SearchViewState toolbarHolder;
    public listcallback.ListCallback listener;
    public int selectedIndex;
    public Object spinner;

    @Override
    public void attach() {
        View view = (View) spinner;
        toolbarHolder.addToolbarCustomView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((Spinner) spinner).setSelection(selectedIndex);
    }

    @Override
    public void detach() {
        // This clears every custom view in the toolbar holder, not only the spinner.
        toolbarHolder.clearCustomViews();
    }

    public void onStorageSelected(int position) {
        // A repeated position returns early, so restoring selectedIndex in attach() never triggers
        // another navigation.
        if (position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        ArrayList roots = ((StorageRoots) AppComponents.getInstance().storage).rootCandidates;
        // selectedIndex is stored before the range check, so a position outside the current roots
        // list is remembered but opens nothing.
        if (position >= 0 && position < roots.size()) {
            ((FileViewContainerFragment) listener.host).navigateTo((String) roots.get(position));
        }
    }
}
