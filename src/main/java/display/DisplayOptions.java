/*
 * Each constructor fills only its own fields and leaves the rest null. A media-store instance has
 * no search view, so closeSearch works only on the search kind. The search constructor inflates
 * the overlay once and hides the match counter and the previous and next buttons. It then ties the
 * text field to the adapter's filter and the cancel button to closeSearch.
 */
package display;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.appbar.MaterialToolbar;

import app.filelist.SimpleFileListAdapter;
import toolbar.SearchViewState;
import text.StringUtils;
import valnonix.apps.vd.R;

/**
 * Two uses, told apart by the constructor:
 * <ul>
 * <li>a media-store table and the selections the downloads component deletes its rows by: query
 * matches one file, projection every file below a folder;</li>
 * <li>the search of a download folder list: searchView (the search bar put over the toolbar, its
 * text filters the list of callback's adapter) and the toolbar's search state
 * (toolbarState, also searchState).</li>
 * </ul>
 */
public final class DisplayOptions {
    public final Object uri;
    public final Object query;
    public final Object projection;
    public Object searchView;
    public Object toolbarState;
    public Object searchState;

    public DisplayOptions(Uri uri) {
        this.uri = uri;
        // Each selection takes one argument: query the exact path, projection a LIKE pattern. That
        // argument must carry its own wildcard, since the selection has none.
        this.query = "_data=?";
        this.projection = "_data LIKE ?";
    }

    public DisplayOptions(app.browser6.SearchViewState toolbarHolder, LayoutInflater inflater, Object callback) {
        this.uri = null;
        this.query = null;
        this.projection = null;
        // toolbarState and searchState hold the same object.
        SearchViewState state = SearchViewState.of(toolbarHolder);
        this.toolbarState = state;
        this.searchState = state;
        // Inflated with no parent, so this constructor attaches it to no layout.
        View view = inflater.inflate(R.layout.browser_vc_search_toolbar_overlay, null);
        this.searchView = view;
        // Only the text field and the cancel button stay visible.
        view.findViewById(R.id.matchNumberContainer).setVisibility(View.GONE);
        view.findViewById(R.id.prevButton).setVisibility(View.GONE);
        view.findViewById(R.id.nextButton).setVisibility(View.GONE);
        // The cast throws unless callback carries a SimpleFileListAdapter.
        final SimpleFileListAdapter adapter = (SimpleFileListAdapter) ((o4_2) callback).a;
        EditText search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters after every change, including the empty text closeSearch sets, which
                // therefore clears the filter.
                adapter.applyFilter(s.toString());
            }
        });
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> closeSearch());
    }

    /** Empties the query, takes the search bar away and shows the toolbar again. */
    public final void closeSearch() {
        // Clearing the text first fires the watcher, so the full list is back before the bar is
        // removed.
        SearchViewState state = (SearchViewState) toolbarState;
        View view = (View) searchView;
        ((EditText) view.findViewById(R.id.search)).setText("");
        state.searchContainer.setVisibility(View.GONE);
        ((MaterialToolbar) state.toolbar).setVisibility(View.VISIBLE);
        // The container is emptied and attachedView cleared, so no overlay remains attached to it.
        state.searchContainer.removeAllViews();
        state.attachedView = null;
        // The keyboard is hidden last, through the search field of the overlay just removed.
        StringUtils.hideKeyboard(view.findViewById(R.id.search));
    }
}
