/*
 * Click handler whose effect is chosen by action: 0 closes the search UI, and any other value only
 * empties the search field.
 */
package app.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

import valnonix.apps.vd.R;

import app.display.DisplayOptions;

import app.state.SearchViewState;

import app.text.StringUtils;

public final class SearchClickListener implements View.OnClickListener {

    public final int action;
    public final DisplayOptions state;

    public SearchClickListener(DisplayOptions displayOptions, int action) {
        this.action = action;
        this.state = displayOptions;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // Clears the query, hides the container and shows the toolbar, then removes the
            // container's child views, drops activeView and hides the keyboard for the search
            // field.
            case 0:
                DisplayOptions displayOptions = this.state;
                ((EditText) ((View) displayOptions.view).findViewById(R.id.search)).setText("");
                SearchViewState searchViewState = (SearchViewState) displayOptions.searchState;
                ((FrameLayout) searchViewState.container).setVisibility(View.GONE);
                ((MaterialToolbar) searchViewState.toolbar).setVisibility(View.VISIBLE);
                SearchViewState searchViewState2 = (SearchViewState) displayOptions.searchState;
                ((FrameLayout) searchViewState2.container).removeAllViews();
                searchViewState2.activeView = null;
                StringUtils.hideKeyboard((EditText) (((View) displayOptions.view).findViewById(R.id.search)));
                return;
            // Any action other than 0, including negative values, just empties the search field
            // and leaves the layout as it is.
            default:
                DisplayOptions displayOptions2 = this.state;
                ((EditText) ((View) displayOptions2.view).findViewById(R.id.search)).setText("");
                return;
        }
    }
}
