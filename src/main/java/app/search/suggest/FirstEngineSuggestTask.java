/*
 * Adds no behavior of its own; the typed query, text watcher and request client pass unchanged to
 * the parent.
 */
package app.search.suggest;

import app.browser2.UrlTextWatcher;
import net.jalvovia.RequestProvider;
import suggest.AskSuggestProvider;

/**
 * The search suggestions of Ask as the address field starts them.
 */
public final class FirstEngineSuggestTask extends AskSuggestProvider {
    public FirstEngineSuggestTask(String query, UrlTextWatcher listener, RequestProvider client) {
        super(query, listener, client);
    }
}
