/*
 * Watches typing in the URL field and feeds the suggestion list. Empty text hides the suggestions
 * container. Text with no protocol and no dot counts as a search term: a suggest task matching the
 * current engine's type runs on AppExecutors.executor and is given this watcher. Any other text
 * goes straight to updateSuggestions with no top hits. currentText holds the latest field text and
 * is also reset by UrlClearListener.
 */
package app.browser2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskHandler;

import app.browser3.SuggestionAdapter;

import app.logging.BrowserUtils;

import search.SearchEngine;

import search.SearchEngines;

import app.search.suggest.FallbackSuggestTask;
import app.search.suggest.FirstEngineSuggestTask;
import app.search.suggest.FourthEngineSuggestTask;
import app.search.suggest.SecondEngineSuggestTask;
import app.search.suggest.SharedEngineSuggestTask;
import app.search.suggest.SixthEngineSuggestTask;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.concurrent.AppExecutors;

import net.jalvovia.RequestProvider;

public final class UrlTextWatcher implements TextWatcher {

    public final BrowserViewContainer browser;
    public String currentText;

    public UrlTextWatcher(BrowserViewContainer browser) {
        this.browser = browser;
        this.currentText = "";
    }


    /**
     * If the container is hidden, the adapter is first reset to fresh built suggestions. The top
     * hits are then installed and the adapter is filtered by query.
     */
    public final void updateSuggestions(final String query, final List topHits) {
        final TaskHandler controller = this.browser.urlBarController;
        final boolean isSuggestionsVisible = ((ViewGroup) controller.primary).getVisibility() == View.VISIBLE;
        if (!isSuggestionsVisible) {
            final SuggestionAdapter adapter = (SuggestionAdapter) ((RecyclerView) ((ViewGroup) controller.primary).getChildAt(0)).getAdapter();
            // The query and both lists are reset under the adapter's monitor, so code
            // synchronizing on the adapter sees them change together.
            synchronized (adapter) {
                adapter.filter.query = null;
                adapter.suggestions = adapter.historyItems = SuggestionAdapter.buildSuggestions();
            }
            adapter.refresh();
        }
        // The adapter is looked up again because the earlier reference exists only inside the if
        // block.
        final SuggestionAdapter adapter3 = (SuggestionAdapter) ((RecyclerView) ((ViewGroup) this.browser.urlBarController.primary).getChildAt(0)).getAdapter();
        // topMatches is set before filter(query) starts.
        adapter3.topMatches = topHits;
        adapter3.filter.filter(query);
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        this.currentText = s.toString();
        if (this.currentText.isEmpty()) {
            // An empty field hides the suggestions instead of filtering.
            this.browser.urlBarController.hideViewContainer();
        } else {
            final String currText = this.currentText;
            // For example, "cats" has no protocol and no dot, so it goes to the engine.
            // "example.com" contains a dot, so it goes to updateSuggestions.
            if (currText.length() > 0 && (!StringUtils.isNonEmpty(BrowserUtils.getProtocol(currText)) && !currText.contains("."))) {
                final SearchEngine searchEngine = SearchEngines.current();
                final String prefix = this.currentText;
                final RequestProvider searchEngineSuggestUrl = searchEngine.engineHost;
                // Types 2 and 4 share SharedEngineSuggestTask. Any type not listed uses
                // FallbackSuggestTask.
                switch (searchEngine.engineType) {
                    case 0: {
                        FirstEngineSuggestTask firstTask = new FirstEngineSuggestTask(prefix, this, searchEngineSuggestUrl);
                        // Every keystroke that matches starts a new task. Tasks started earlier
                        // are not cancelled here.
                        firstTask.executeOnExecutor(AppExecutors.executor, new Void[0]);
                        break;
                    }

                    case 1: {
                        SecondEngineSuggestTask secondTask = new SecondEngineSuggestTask(prefix, this, searchEngineSuggestUrl);
                        secondTask.executeOnExecutor(AppExecutors.executor, new Void[0]);
                        break;
                    }
                    case 2: {
                        SharedEngineSuggestTask sharedTask = new SharedEngineSuggestTask(prefix, this, searchEngineSuggestUrl);
                        sharedTask.executeOnExecutor(AppExecutors.executor, new Void[0]);
                        break;
                    }
                    case 3: {
                        FourthEngineSuggestTask fourthTask = new FourthEngineSuggestTask(prefix, this, searchEngineSuggestUrl);
                        fourthTask.executeOnExecutor(AppExecutors.executor, new Void[0]);
                        break;
                    }
                    case 4: {
                        SharedEngineSuggestTask sharedTask = new SharedEngineSuggestTask(prefix, this, searchEngineSuggestUrl);
                        sharedTask.executeOnExecutor(AppExecutors.executor, new Void[0]);
                        break;
                    }
                    case 5: {
                        SixthEngineSuggestTask sixthTask = new SixthEngineSuggestTask(prefix, this, searchEngineSuggestUrl);
                        sixthTask.executeOnExecutor(AppExecutors.executor, new Void[0]);
                        break;
                    }

                    default: {
                        FallbackSuggestTask fallbackTask = new FallbackSuggestTask(prefix, this, searchEngineSuggestUrl);
                        fallbackTask.executeOnExecutor(AppExecutors.executor, new Void[0]);
                    }
                }
            } else {
                this.updateSuggestions(this.currentText, new ArrayList());
            }
        }
    }
}
