/*
 * Handles taps on auto-complete rows by reading the string the adapter stored in the row's tag.
 * Mode 0 loads that string directly as a URL through the adapter's presenter. Any other mode
 * builds a search URL from it with the SearchEngines instance and loads that URL.
 */
package app.browser3;

import android.view.View;

import config.ConfigWrapper;

import search.SearchEngines;

public final class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionAdapter adapter;
    public int mode;

    public SuggestionClickListener(SuggestionAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    public SuggestionClickListener(SuggestionAdapter adapter, int mode, int unused) {
        // Folds any mode other than 1 to 0; the third argument is ignored.
        this(adapter, mode != 1 ? 0 : 1);
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SuggestionAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                String url = (String) view.getTag();
                adapter.presenter.loadUrl(url);
                return;
            default:
                ConfigWrapper configWrapper = adapter.presenter;
                String query = (String) view.getTag();
                SearchEngines searchEngines = SearchEngines.getInstance();
                String url2 = searchEngines.buildSearchUrl(query);
                configWrapper.loadUrl(url2);
                return;
        }
    }
}
